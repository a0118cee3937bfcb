package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.widget.Toast;

/**
 * Small UI helpers for the script bridge.
 */
public class Utils {

    /**
     * Toast needs a thread with a Looper, such as the UI thread.
     */
    public static void logToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
