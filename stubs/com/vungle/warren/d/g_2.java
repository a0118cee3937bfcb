// Stand-in for part of the Vungle SDK (an ad service no registry serves): the designer service the ad loader is given.
package com.vungle.warren.d;

public class g_2 {
}
