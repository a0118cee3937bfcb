/*
 * Builds a VungleApiClient from the container's context d and the container.b results for the c_2
 * cache and K database classes.
 */
package com.vungle.warren;

import android.content.Context;

class VungleApiClientCreator extends ta.Creator {

    final ta container;

    VungleApiClientCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    public VungleApiClient a() {
        Context context = container.d;
        return new VungleApiClient(context, container.b(com.vungle.warren.d.c_2.class),
                container.b(com.vungle.warren.database.K.class));
    }
}
