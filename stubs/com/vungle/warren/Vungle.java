// Stand-in for part of the Vungle SDK (an ad service no registry serves): the SDK's entry point; reConfigure() counts its calls.
package com.vungle.warren;

public class Vungle {
    static int reConfigures;

    static void reConfigure() {
        reConfigures++;
    }
}
