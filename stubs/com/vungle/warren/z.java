// Stand-in for part of the Vungle SDK (an ad service no registry serves): the cache policy helper, keeping what it is given.
package com.vungle.warren;

class z {
    final com.vungle.warren.d.c_2 a;
    final aa b;
    final float c;

    z(com.vungle.warren.d.c_2 a, aa b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
