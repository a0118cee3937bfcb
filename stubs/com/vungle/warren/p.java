// Stand-in for part of the Vungle SDK (an ad service no registry serves): the ad loader, keeping its services; answers and access$ calls are set or recorded.
package com.vungle.warren;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class p {

    static final String a = "AdLoader";

    final com.vungle.warren.utility.i f;
    final com.vungle.warren.database.K e;
    final VungleApiClient k;
    final com.vungle.warren.d.c_2 c;
    final com.vungle.warren.downloader.k g;
    final aa h;
    final ab d;
    final wa j;
    final O l;

    /** Answers of a(advertisement), access$3500, access$3600 and access$3700, and of access$3200. */
    boolean playable, fileAccepted, rejected, needsAssets;
    com.vungle.warren.error.a_2 requestError;
    /** Each entry: the call's name followed by its arguments. */
    final List<Object[]> calls = new ArrayList<>();

    p(com.vungle.warren.utility.i f, com.vungle.warren.database.K e, VungleApiClient k,
      com.vungle.warren.d.c_2 c, com.vungle.warren.downloader.k g, aa h, ab d, wa j, O l) {
        this.f = f;
        this.e = e;
        this.k = k;
        this.c = c;
        this.g = g;
        this.h = h;
        this.d = d;
        this.j = j;
        this.l = l;
    }

    boolean a(com.vungle.warren.c.c_2 advertisement) {
        return playable;
    }

    void a(com.vungle.warren.c.p placement, int size, long delayMillis) {
        calls.add(new Object[]{"reschedule", placement, size, delayMillis});
    }

    static void access$3000(p manager, Operation operation, com.vungle.warren.c.c_2 advertisement, y callback) {
        manager.calls.add(new Object[]{"access$3000", operation, advertisement, callback});
    }

    static void access$3100(p manager, Operation operation, com.vungle.warren.c.p placement, y callback) {
        manager.calls.add(new Object[]{"access$3100", operation, placement, callback});
    }

    static com.vungle.warren.error.a_2 access$3200(p manager, Throwable t) {
        manager.calls.add(new Object[]{"access$3200", t});
        return manager.requestError;
    }

    static void access$3400(p manager, String id, DownloadCallback callback,
                            com.vungle.warren.c.c_2 advertisement,
                            List<com.vungle.warren.downloader.a_2.DownloadError> errors) {
        manager.calls.add(new Object[]{"access$3400", id, callback, advertisement, errors});
    }

    static boolean access$3500(p manager, File file) {
        manager.calls.add(new Object[]{"access$3500", file});
        return manager.fileAccepted;
    }

    static boolean access$3600(p manager, com.vungle.warren.c.p placement, int size) {
        manager.calls.add(new Object[]{"access$3600", placement, size});
        return manager.rejected;
    }

    static boolean access$3700(p manager, com.vungle.warren.c.c_2 advertisement) {
        manager.calls.add(new Object[]{"access$3700", advertisement});
        return manager.needsAssets;
    }

    static void access$3900(p manager, String id, boolean loading) {
        manager.calls.add(new Object[]{"access$3900", id, loading});
    }

    interface DownloadCallback {
        void a(com.vungle.warren.error.a_2 error, String id, String eventId);

        void a(String id, com.vungle.warren.c.p placement, com.vungle.warren.c.c_2 advertisement);
    }

    static class Operation {
        final String a;
        final int b;
        final List<com.vungle.warren.downloader.j> l;

        Operation(String a, int b, List<com.vungle.warren.downloader.j> l) {
            this.a = a;
            this.b = b;
            this.l = l;
        }
    }
}
