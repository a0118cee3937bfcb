// Stand-in for part of the Vungle SDK (an ad service no registry serves): the asset downloader, keeping what it is given.
package com.vungle.warren.downloader;

import java.util.concurrent.Executor;

public class g_2 implements k {
    public static final int a = 0;

    public final l b;
    public final int c;
    public final int d;
    public final com.vungle.warren.utility.p e;
    public final Executor f;

    public g_2(l b, int c, int d, com.vungle.warren.utility.p e, Executor f) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
