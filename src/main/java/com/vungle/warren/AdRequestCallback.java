/*
 * Handles the outcome of a network call that returns a JSON object, on behalf of p. A failure is
 * turned into an error by p.access$3200 and passed straight to the download callback on the
 * calling thread. A response is instead wrapped in an h_2 runnable, with this object, and queued
 * on manager.f.e().
 */
package com.vungle.warren;

class AdRequestCallback implements com.vungle.warren.network.c_2<com.google.gson.JsonObject> {
    final p.DownloadCallback callback;
    final p.Operation operation;
    final long durationMillis;
    final A adCache;
    final p manager;

    AdRequestCallback(p manager, p.DownloadCallback callback, p.Operation operation, A adCache, long durationMillis) {
        this.manager = manager;
        this.callback = callback;
        this.operation = operation;
        this.adCache = adCache;
        this.durationMillis = durationMillis;
    }

    @Override
    public void a(com.vungle.warren.network.b_2<com.google.gson.JsonObject> call, Throwable t) {
        // The request failed, report the error to the callback.
        callback.a(p.access$3200(manager, t), operation.a, null);

    }

    @Override
    public void a(com.vungle.warren.network.b_2<com.google.gson.JsonObject> call, com.vungle.warren.network.h_2<com.google.gson.JsonObject> response) {
        // The response is not handled on the network thread; h_2 receives this instance, so the
        // fields set in the constructor travel with it.
        manager.f.e().execute(
                new h_2(this, response
                ));
    }
}
