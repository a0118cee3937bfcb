/*
 * Runs on the manager's executor after a PlacementDownloadListener reports a finished file. It
 * checks that the file exists and loads the asset record named by the request. It then saves the
 * record with the file length, f = 3 and a g value chosen by p.access$3500. Finally it decrements
 * the listener's shared counter and reports through p.access$3400 when it reaches zero.
 */
package com.vungle.warren;

import com.vungle.warren.downloader.a_2.DownloadError;
import com.vungle.warren.downloader.j;

import java.io.File;
import java.io.IOException;

class DownloadSuccessRunnable implements Runnable {


    final PlacementDownloadListener listener;
    final File file;
    final j downloadRequest;

    DownloadSuccessRunnable(PlacementDownloadListener pdl, File file, j downloadRequest) {
        listener = pdl;
        this.file = file;
        this.downloadRequest = downloadRequest;
    }


    @Override
    public void run() {

        // Each failure here goes through listener.a(DownloadError, request) and returns. That call
        // queues a DownloadFailedRunnable, which does the decrement, so the asset is not counted
        // twice.
        if (!file.exists()) {
            listener.a(new DownloadError(-1,
                    new IOException("Downloaded file not found!"),
                    3), downloadRequest);
            return;
        }

        // Unlike DownloadFailedRunnable, only a null id skips the lookup here; an empty id is
        // still queried.
        String assetId = downloadRequest.g;
        com.vungle.warren.c.a_2 cachedAsset = assetId == null ? null :
                listener.manager.e.a(assetId, com.vungle.warren.c.a_2.class).get();

        if (cachedAsset != null) {
            // g is set to 0 when p.access$3500 returns true for the file, and to 2 otherwise.
            cachedAsset.g = p.access$3500(listener.manager, file) ? 0 : 2;
            cachedAsset.h = file.length();
            cachedAsset.f = 3;

            try {
                listener.manager.e.b(cachedAsset);
            } catch (com.vungle.warren.d.f_2.DBException e) {
                listener.a(new DownloadError(-1, new com.vungle.warren.error.a_2
                        (26), 4), downloadRequest);
                return;
            }
        } else {
            listener.a(new DownloadError(-1,
                    new IOException("Downloaded file not found!"), 1),
                    downloadRequest);
            return;
        }
        if (listener.remainingCount.decrementAndGet() <= 0L) {
            p.access$3400
                    (listener.manager, listener.operation.a, listener.callback, listener.cache,
                            listener.errors);
        }


    }
}
