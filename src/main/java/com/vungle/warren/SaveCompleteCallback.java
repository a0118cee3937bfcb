/*
 * After a successful save, queues an n runnable built from this callback on manager.f.e(); save
 * errors are ignored.
 */
package com.vungle.warren;

import java.io.File;

class SaveCompleteCallback implements com.vungle.warren.database.K.SaveCallback {

    final File file;
    final p manager;

    SaveCompleteCallback (p manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void a() {
        manager.f.e().execute(new n(this));
    }

    @Override
    public void onError(Exception exception) {
    }
}
