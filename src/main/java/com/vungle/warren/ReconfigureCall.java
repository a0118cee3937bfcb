/*
 * Implements h_2.ReconfigCall by forwarding a() to the static Vungle.reConfigure().
 */
package com.vungle.warren;

final class ReconfigureCall implements com.vungle.warren.e.h_2.ReconfigCall {

    @Override
    public void a() {
        Vungle.reConfigure();
    }
}
