/*
 * Runs on the manager's executor after a PlacementDownloadListener reports a failed download. It
 * adds an error to the listener's shared synchronized list and, when the asset record exists,
 * saves it with f = 2. It then decrements the shared remaining counter. Any runnable that takes
 * the counter to zero or below passes the operation id, callback, cache and all collected errors
 * to p.access$3400.
 */
package com.vungle.warren;

import android.text.TextUtils;
import android.util.Log;

import com.vungle.warren.downloader.a_2.DownloadError;
import com.vungle.warren.downloader.j;

import java.io.IOException;

class DownloadFailedRunnable implements Runnable {

    final PlacementDownloadListener listener;
    final j downloadRequest;
    final DownloadError error;

    DownloadFailedRunnable(PlacementDownloadListener listener,j downloadRequest, DownloadError error) {
        this.listener = listener;
        this.downloadRequest = downloadRequest;
        this.error = error;
    }

    @Override
    public void run() {
        Log.e(p.a, "Download Failed");
        com.vungle.warren.c.a_2 cachedAsset;

        // A null request still counts toward the total: it adds a RuntimeException error with
        // reason 4 and falls through to the decrement.
        if (downloadRequest != null) {
            String assetId = downloadRequest.g;
            // An empty asset id skips the lookup and is reported like a missing asset.
            cachedAsset = TextUtils.isEmpty(assetId) ? null :
                    listener.manager.e.a(assetId, com.vungle.warren.c.a_2.class).get();

            if (cachedAsset != null) {
                listener.errors.add(error);
                // If saving the record throws, an error with code 26 is added beside the download
                // error, so that asset contributes two entries.
                cachedAsset.f = 2;
                try {
                    listener.manager.e.b(cachedAsset);
                } catch (com.vungle.warren.d.f_2.DBException e) {
                    listener.errors.add(new DownloadError(-1, new com.vungle.warren.error.a_2
                            (26), 4));
                }
            } else {
                listener.errors.add(new DownloadError(-1,
                        new IOException("Downloaded file not found!"), 1));
            }
        } else {
            listener.errors.add(new DownloadError(
                    -1,
                    new RuntimeException("error in request"), 4));
        }
        // The counter starts at operation.l.size(), so with 3 assets the third finished download,
        // success or failure, triggers the report. decrementAndGet is atomic, so concurrent
        // runnables cannot both read the same value.
        if (listener.remainingCount.decrementAndGet() <= 0L) {
            p.access$3400
                    (listener.manager, listener.operation.a,
                    listener.callback, listener.cache, listener.errors);
        }


    }
}
