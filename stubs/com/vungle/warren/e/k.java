// Stand-in for part of the Vungle SDK (an ad service no registry serves): the job creator, keeping the services it is given.
package com.vungle.warren.e;

public class k implements e_2 {
    public final com.vungle.warren.database.K a;
    public final com.vungle.warren.d.g_2 b;
    public final com.vungle.warren.VungleApiClient c;
    public final com.vungle.warren.a.f_2 d;
    public final h_2.ReconfigCall e;
    public final com.vungle.warren.p f;
    public final Object g;

    public k(com.vungle.warren.database.K a, com.vungle.warren.d.g_2 b, com.vungle.warren.VungleApiClient c,
             com.vungle.warren.a.f_2 d, h_2.ReconfigCall e, com.vungle.warren.p f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
