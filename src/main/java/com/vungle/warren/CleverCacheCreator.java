/*
 * Builds a downloader.i over the container's c_2 cache, with an m for that cache under
 * "clever_cache", a z built from the cache, aa and 0.1f, and a duration.
 */
package com.vungle.warren;

import java.util.concurrent.TimeUnit;

class CleverCacheCreator extends ta.Creator {

    final ta container;

    CleverCacheCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    Object a() {
        com.vungle.warren.d.c_2 cache = container.b(com.vungle.warren.d.c_2.class);
        return new com.vungle.warren.downloader.i(cache , new com.vungle.warren.downloader.m(cache,"clever_cache"),
                new z(cache ,container.b( aa.class),0.1f),
                TimeUnit.DAYS.toMillis(90));
    }
}
