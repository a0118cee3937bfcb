// Stand-in for part of the Vungle SDK (an ad service no registry serves): the asset download listener, with its error and progress.
package com.vungle.warren.downloader;

import java.io.File;

public interface a_2 {
    void a(Progress progress, j request);

    void a(File file, j request);

    void a(DownloadError error, j request);

    class DownloadError {
        public final int a;
        public final Throwable b;
        public final int c;

        public DownloadError(int a, Throwable b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    class Progress {
    }
}
