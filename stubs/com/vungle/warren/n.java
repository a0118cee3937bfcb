// Stand-in for part of the Vungle SDK (an ad service no registry serves): the work that follows a completed save; it does nothing.
package com.vungle.warren;

class n implements Runnable {
    final SaveCompleteCallback a;

    n(SaveCompleteCallback a) {
        this.a = a;
    }

    @Override
    public void run() {
    }
}
