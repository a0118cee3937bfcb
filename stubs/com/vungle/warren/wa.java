// Stand-in for part of the Vungle SDK (an ad service no registry serves): the settings holder; c holds the current config.
package com.vungle.warren;

import java.util.concurrent.atomic.AtomicReference;

class wa {
    final com.vungle.warren.database.K a;
    final com.vungle.warren.utility.p b;
    final AtomicReference<_a> c = new AtomicReference<>();

    wa(com.vungle.warren.database.K a, com.vungle.warren.utility.p b) {
        this.a = a;
        this.b = b;
    }
}
