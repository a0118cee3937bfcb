/*
 * Builds a new com.vungle.warren.e.k on every a() call from the container.b results for K, g_2 and
 * VungleApiClient, plus ta's static c and b.
 */
package com.vungle.warren;

class AdLoaderCreator extends ta.Creator {

    final ta container;

    AdLoaderCreator(ta container) {
        // Creator is an inner class of ta, so its enclosing instance has to be supplied through
        // container.super().
        container.super();
        this.container = container;
    }

    @Override
    public com.vungle.warren.e.e_2 a() {
        return new com.vungle.warren.e.k(container.b(com.vungle.warren.database.K.class),
                container.b(com.vungle.warren.d.g_2.class), container.b
                (VungleApiClient.class), new com.vungle.warren.a.f_2(container.b( VungleApiClient.class)), ta.c,
                container.b(p.class), ta.b);
    }
}
