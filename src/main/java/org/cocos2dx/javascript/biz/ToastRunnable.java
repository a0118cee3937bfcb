/*
 * Holds a message and shows it through Utils.logToast on AppActivity.app when run, so it can be
 * posted to another thread.
 */
package org.cocos2dx.javascript.biz;

import org.cocos2dx.javascript.AppActivity;

final class ToastRunnable implements Runnable {

    private final String message;

    ToastRunnable(String message) {
        this.message = message;
    }

    public void run() {
        Utils.logToast(AppActivity.app, message);
    }
}
