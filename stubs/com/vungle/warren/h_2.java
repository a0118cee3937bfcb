// Stand-in for part of the Vungle SDK (an ad service no registry serves): the handling of an ad response; it does nothing.
package com.vungle.warren;

class h_2 implements Runnable {
    final AdRequestCallback a;
    final com.vungle.warren.network.h_2<com.google.gson.JsonObject> b;

    h_2(AdRequestCallback a, com.vungle.warren.network.h_2<com.google.gson.JsonObject> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
