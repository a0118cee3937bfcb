// Stand-in for part of the Vungle SDK (an ad service no registry serves): a network response.
package com.vungle.warren.network;

public class h_2<T> {
}
