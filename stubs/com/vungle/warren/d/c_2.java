// Stand-in for part of the Vungle SDK (an ad service no registry serves): the file cache.
package com.vungle.warren.d;

public class c_2 {
}
