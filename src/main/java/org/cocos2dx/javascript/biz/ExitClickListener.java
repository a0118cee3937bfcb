/*
 * Button handler for the no-network dialog: any click finishes AppActivity.app, whichever button
 * was pressed and whatever the dialog argument is.
 */
package org.cocos2dx.javascript.biz;

import android.content.DialogInterface;

import org.cocos2dx.javascript.AppActivity;

class ExitClickListener implements DialogInterface.OnClickListener {

    private final NetworkAlertRunnable alertRunnable;

    ExitClickListener(NetworkAlertRunnable alertRunnable) {
        this.alertRunnable = alertRunnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppActivity.app.finish();
    }
}
