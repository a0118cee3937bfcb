// Stand-in for part of the Vungle SDK (an ad service no registry serves): the job runner, keeping what it is given.
package com.vungle.warren;

import java.util.concurrent.Executor;

class Xa implements com.vungle.warren.e.g_2 {
    final com.vungle.warren.e.e_2 a;
    final Executor b;
    final com.vungle.warren.e.b.a_2 c;
    final com.vungle.warren.utility.p d;

    Xa(com.vungle.warren.e.e_2 a, Executor b, com.vungle.warren.e.b.a_2 c, com.vungle.warren.utility.p d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
