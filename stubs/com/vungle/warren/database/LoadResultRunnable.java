// Stand-in for part of the Vungle SDK (an ad service no registry serves): hands a loaded model to the load callback.
package com.vungle.warren.database;

class LoadResultRunnable implements Runnable {
    final LoadRunnable loadRunnable;
    final Object item;

    LoadResultRunnable(LoadRunnable loadRunnable, Object item) {
        this.loadRunnable = loadRunnable;
        this.item = item;
    }

    @Override
    public void run() {
        loadRunnable.callback.onLoaded(item);
    }
}
