// Stand-in for part of the Vungle SDK (an ad service no registry serves): the named cache folder, keeping what it is given.
package com.vungle.warren.downloader;

public class m {
    public final com.vungle.warren.d.c_2 a;
    public final String b;

    public m(com.vungle.warren.d.c_2 a, String b) {
        this.a = a;
        this.b = b;
    }
}
