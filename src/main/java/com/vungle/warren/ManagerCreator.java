/*
 * Builds the p instance from nine container.b results, in constructor order: utility i, database
 * K, VungleApiClient, cache c_2, downloader k, aa, ab, wa and O.
 */
package com.vungle.warren;

class ManagerCreator extends ta.Creator {

    final ta container;

    ManagerCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    public p a() {
        return new p(container.b(com.vungle.warren.utility.i.class),
                container.b(com.vungle.warren.database.K.class),
                container.b(VungleApiClient.class), container.b(com.vungle.warren.d.c_2.class),
                container.b(com.vungle.warren.downloader.k.class),
                container.b(aa.class),
                container.b(ab.class),
                container.b(wa.class),
                container.b(O.class));
    }
}
