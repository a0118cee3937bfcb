// Stand-in for part of the Vungle SDK (an ad service no registry serves): a network call.
package com.vungle.warren.network;

public interface b_2<T> {
}
