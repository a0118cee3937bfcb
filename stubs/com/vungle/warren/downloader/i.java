// Stand-in for part of the Vungle SDK (an ad service no registry serves): the expiring downloader cache, keeping what it is given.
package com.vungle.warren.downloader;

public class i implements l {
    public final com.vungle.warren.d.c_2 a;
    public final m b;
    public final Object c;
    public final long d;

    public i(com.vungle.warren.d.c_2 a, m b, Object c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
