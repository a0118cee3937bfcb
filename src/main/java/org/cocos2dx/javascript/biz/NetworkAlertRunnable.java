/*
 * Checks connectivity through NetUtil on AppActivity.app. Without a network it shows a dialog that
 * cannot be dismissed by back or outside touch; its only button, Exit, finishes the activity
 * through ExitClickListener. Showing the dialog needs a Looper thread, normally the UI thread.
 */
package org.cocos2dx.javascript.biz;

import android.app.AlertDialog;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.util.NetUtil;

final class NetworkAlertRunnable implements Runnable {

    public void run() {
        if (!NetUtil.isNetworkAvailable(AppActivity.app)) {
            new AlertDialog.Builder(AppActivity.app).setTitle("WARN")
                    .setCancelable(false)
                    .setMessage("No Internet connection！\nConnect to the Network，Reopen App！")
                    .setNegativeButton("Exit", new ExitClickListener(this))
                    .create()
                    .show();
        }
    }
}
