// Stand-in for part of the Vungle SDK (an ad service no registry serves): the job thread priority helper.
package com.vungle.warren.e.b;

public class a_2 {
}
