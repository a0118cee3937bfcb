// Stand-in for part of the Vungle SDK (an ad service no registry serves): the SDK's error, carrying its code.
package com.vungle.warren.error;

public class a_2 extends Exception {
    public final int code;

    public a_2(int code) {
        super("Vungle error " + code);
        this.code = code;
    }
}
