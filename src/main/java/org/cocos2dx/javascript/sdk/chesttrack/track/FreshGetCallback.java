/*
 * Finishes a GET whose URL was just written to the log cache. Success removes that entry before
 * notifying the task's callback. Failure only notifies, which leaves the URL stored for a later
 * resend.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import okhttp3.Response;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;
import org.cocos2dx.javascript.sdk.util.SPHelper;

class FreshGetCallback implements ChestOkHttpManager.RequestCallBack {

    final TrackGetTask task;
    final String url;
    final PerformCallback callback;

    FreshGetCallback(TrackGetTask task, String url, PerformCallback cb) {
        this.task = task;
        this.url = url;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Response response) {
        SPHelper.remove(task.mContext,
                ChestConstant.SP_LOG_CACHE_NAME,
                url);
        callback.onSuccess();
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }
}
