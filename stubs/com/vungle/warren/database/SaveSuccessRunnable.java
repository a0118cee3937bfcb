// Stand-in for part of the Vungle SDK (an ad service no registry serves): tells the save callback that the save succeeded.
package com.vungle.warren.database;

class SaveSuccessRunnable implements Runnable {
    final SaveRunnable f;

    SaveSuccessRunnable(SaveRunnable saveRunnable) {
        f = saveRunnable;
    }

    @Override
    public void run() {
        f.callback.onSaved();
    }
}
