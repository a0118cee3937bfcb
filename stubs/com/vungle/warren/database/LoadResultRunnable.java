// Stand-in for part of the Vungle SDK (an ad service no registry serves): hands a loaded model to the load callback.
package com.vungle.warren.database;

class LoadResultRunnable implements Runnable {
    final LoadRunnable f;
    final Object item;

    LoadResultRunnable(LoadRunnable loadRunnable, Object item) {
        f = loadRunnable;
        this.item = item;
    }

    @Override
    public void run() {
        f.callback.onLoaded(item);
    }
}
