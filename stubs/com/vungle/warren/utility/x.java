// Stand-in for part of the Vungle SDK (an ad service no registry serves): the time source.
package com.vungle.warren.utility;

public interface x {
}
