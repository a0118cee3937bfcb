/*
 * Finishes a GET started from a tracking URL key. On success it deletes the log-cache entry stored
 * under task.trackingUrl and then reports success. On failure the entry is left in place, so the
 * request can be sent again.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import okhttp3.Response;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;
import org.cocos2dx.javascript.sdk.util.SPHelper;

class TrackGetCallback implements ChestOkHttpManager.RequestCallBack {

    final TrackGetTask task;
    final PerformCallback callback;

    TrackGetCallback(TrackGetTask task, PerformCallback cb) {
        this.task = task;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Response response) {
        SPHelper.remove(task.mContext,
                ChestConstant.SP_LOG_CACHE_NAME,
                task.trackingUrl);
        callback.onSuccess();
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }
}
