// Stand-in for part of the Vungle SDK (an ad service no registry serves): tells the save callback that the save succeeded.
package com.vungle.warren.database;

class SaveSuccessRunnable implements Runnable {
    final SaveRunnable saveRunnable;

    SaveSuccessRunnable(SaveRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public void run() {
        saveRunnable.callback.onSaved();
    }
}
