// Stand-in for part of the Vungle SDK (an ad service no registry serves): the callback of a network call.
package com.vungle.warren.network;

public interface c_2<T> {
    void a(b_2<T> call, Throwable t);

    void a(b_2<T> call, h_2<T> response);
}
