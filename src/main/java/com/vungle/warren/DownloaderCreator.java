/*
 * Builds a downloader.g_2 from the container's l instance, g_2.a, the value 4, utility.p.a applied
 * to the context d, and the d() of the container's utility i instance.
 */
package com.vungle.warren;

class DownloaderCreator extends ta.Creator {

    final ta container;

    DownloaderCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    public com.vungle.warren.downloader.k a() {
       return new com.vungle.warren.downloader.g_2(container.b(com.vungle.warren.downloader.l.class),
                com.vungle.warren.downloader.g_2.a, 4,com.vungle.warren.utility.p.a(container.d),
                container.b(com.vungle.warren.utility.i.class).d());
    }
}
