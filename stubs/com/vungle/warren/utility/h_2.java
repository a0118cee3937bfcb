// Stand-in for part of the Vungle SDK (an ad service no registry serves): the system time source.
package com.vungle.warren.utility;

public class h_2 implements x {
}
