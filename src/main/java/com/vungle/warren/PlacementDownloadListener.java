/*
 * Tracks the asset downloads of one p.Operation. The counter starts at operation.l.size(), and the
 * error list is synchronized because both are shared with runnables running on manager.f.e(). The
 * download callbacks do no work on the caller's thread: they queue DownloadSuccessRunnable or
 * DownloadFailedRunnable, which update asset records and decrement the counter.
 */
package com.vungle.warren;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.downloader.a_2.DownloadError;
import com.vungle.warren.downloader.a_2.Progress;
import com.vungle.warren.downloader.j;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * listens for the asset downloads of an operation and reports the result to its callback.
 */

class PlacementDownloadListener implements com.vungle.warren.downloader.a_2 {

    final p.Operation operation;
    final p.DownloadCallback callback;
    final com.vungle.warren.c.c_2 cache;
    final p manager;
    /**
     * The runnables read and update remainingCount and errors directly.
     */
    AtomicLong remainingCount;
    List<DownloadError> errors;

    PlacementDownloadListener(p manager, p.Operation operation,
                              p.DownloadCallback callback, com.vungle.warren.c.c_2 cache) {
        this.manager = manager;
        this.operation = operation;
        this.callback = callback;
        this.cache = cache;
        // With an empty operation.l the counter starts at 0, but the report only fires from a
        // runnable's decrement, so nothing reports until a download callback arrives.
        remainingCount = new AtomicLong(operation.l.size());
        errors = Collections.synchronizedList(new ArrayList<DownloadError>());
    }

    @Override
    public void a(@NonNull Progress progress, @NonNull j request) {
    }

    @Override
    public void a(@NonNull final File file,@NonNull final j downloadRequest) {
        // update the asset record of the downloaded file

        manager.f.e().execute(new DownloadSuccessRunnable
                (this, file, downloadRequest));

    }

    @Override
    public void a(@NonNull final DownloadError downloadError,
                  @Nullable final j downloadRequest) {
        // An error occurred at the download phase
        manager.f.e().execute(
                new DownloadFailedRunnable(this, downloadRequest, downloadError));
    }

}
