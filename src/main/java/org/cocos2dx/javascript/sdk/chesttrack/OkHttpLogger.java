/*
 * Writes each line from the HTTP logging interceptor through LogUtil at VERBOSE under the
 * ChestOkHttpManager tag.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import android.util.Log;

import org.cocos2dx.javascript.sdk.util.LogUtil;

final class OkHttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public void log(String message) {
        LogUtil.printLog("ChestOkHttpManager", Log.VERBOSE, message);
    }
}
