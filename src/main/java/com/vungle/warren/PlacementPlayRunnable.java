/*
 * Decides how to serve an ad for operation.a. It stops with an error when the SDK is not
 * initialized, the placement is unknown or p.access$3600 rejects it, and otherwise looks up the
 * placement's cached advertisement. An advertisement for which manager.a returns true goes
 * straight to the callback, and one accepted by p.access$3700 has its content fetched through
 * p.access$3000. A placement with f() in the future reports error 1, and otherwise a new ad is
 * requested through p.access$3100. Any database failure ends with error 26.
 */
package com.vungle.warren;

import android.util.Log;

class PlacementPlayRunnable implements Runnable {

    final p manager;
    final y callback;
    final p.Operation operation;
    final long timeoutMillis;

    PlacementPlayRunnable(p manager, y callback, p.Operation operation, long timeoutMillis) {
        this.manager = manager;
        this.callback = callback;
        this.operation = operation;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        if (!manager.l.isInitialized()) {
            callback.a(new com.vungle.warren.error.a_2(9), operation.a, null);
            return;
        }
        // The placement has to be loaded before the advertisement, because the advertisement
        // lookup uses placement.d().
        com.vungle.warren.c.p placement =  manager.e.a(operation.a, com.vungle.warren.c.p.class).get();
        // check placement is valid
        if (placement == null) {
            callback.a(new com.vungle.warren.error.a_2(13), operation.a, null);
            return;
        }

        if (p.access$3600(manager, placement, operation.b)) {
            callback.a(new com.vungle.warren.error.a_2(28), operation.a, null);
            return;
        }
        com.vungle.warren.c.c_2 advertisement = manager.e.c(placement.d()).get();

        // if this placement requires a different ad than the one that is passed in.
        if (placement.e() == 1
                && advertisement != null
                && advertisement.b().b() != operation.b) {
            try {
                manager.e.a(advertisement.p());
                advertisement = null;
            } catch (com.vungle.warren.d.f_2.DBException e) {
                callback.a(new com.vungle.warren.error.a_2(26), operation.a, null);
                return;
            }
        }


        if (advertisement != null && manager.a(advertisement)) {
            manager.d.b(operation.a);
            callback.a(operation.a, placement, advertisement);
        } else if (p.access$3700(manager, advertisement)) {
            // cached adv that is not ready to play, download its content
            Log.d(p.a, "Found valid adv but not ready - downloading content");
            // This storage check is the reverse of the new-ad branch. With no config, this branch
            // marks the ad 4 and returns error 19, whereas the new-ad branch goes on when config
            // is null. With a config, both stop when h.a() is below config.d(), for example 10
            // against 50.
            _a config = manager.j.c.get();
            if (config == null ||  manager.h.a() < config.d()) {
                // The status is only written when it differs, so an ad already at 4, or at 0
                // below, costs no database write.
                if (advertisement.t() != 4) {
                    try {
                        manager.e.a(advertisement, operation.a, 4);
                    } catch (com.vungle.warren.d.f_2.DBException e) {
                        callback.a(new com.vungle.warren.error.a_2(26), operation.a, null);
                        return;

                    }
                }
                callback.a(new com.vungle.warren.error.a_2(19), operation.a, null);
                return;
            }
            p.access$3900(manager, operation.a, true);
            if (advertisement.t() != 0) {
                try {
                    manager.e.a(advertisement, operation.a, 0);
                } catch (com.vungle.warren.d.f_2.DBException e) {
                    callback.a(new com.vungle.warren.error.a_2(26), operation.a, null);
                    return;
                }
            }
            advertisement.a(timeoutMillis);
            advertisement.b(System.currentTimeMillis());
            p.access$3000(manager, operation, advertisement, callback);
        } else if (placement.f() > System.currentTimeMillis()) {
            // placement is snoozed
            callback.a(new com.vungle.warren.error.a_2(1) , operation.a, null);
            Log.w(p.a, "Placement " + placement.d() + " is  snoozed");


            // Checks if Placement is sleeping.
            if (placement.g()) {
                Log.d(p.a, "Placement " + placement.d() + " is sleeping rescheduling it ");

                // reschedules placement for later.

                manager.a(placement, operation.b, placement.f
                        () - System.currentTimeMillis());
            }
        } else {
            // no cached ad, request a new one
            Log.i(p.a, "didn't find cached adv for " + operation.a + " downloading ");
            // An advertisement that reaches this branch failed both earlier checks, so it is set
            // to 4 before a new ad is requested.
            if (advertisement != null) {
                try {
                    manager.e.a(advertisement, operation.a, 4);
                } catch (com.vungle.warren.d.f_2.DBException e) {
                    callback.a(new com.vungle.warren.error.a_2(26), operation.a, null);
                    return;

                }
            }

            _a config = manager.j.c.get();
            // In this branch a missing config skips the storage check, and the error code is 18
            // when placement.g() is true and 17 when it is false.
            if (config != null && manager.h.a() < config.d()) {
                // not enough space. Send error.
                callback.a(new com.vungle.warren.error.a_2
                        (placement.g() ? 18 : 17), operation.a
                        , null);
                return;
            }
            Log.d(p.a, "No adv for placement " + placement.d() + " getting new data ");
            // As in the download branch, p.access$3900 is called with true before the request
            // starts.
            p.access$3900(manager, operation.a, true);
            p.access$3100(manager, operation, placement, callback);
        }
    }
}
