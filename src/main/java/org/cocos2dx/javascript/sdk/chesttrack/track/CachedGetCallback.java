/*
 * Finishes a GET whose URL was already in the log cache. On success it deletes the cache entry
 * keyed by that URL and then reports success. On failure it only reports, so the entry stays and
 * the request can be sent again.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import okhttp3.Response;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;
import org.cocos2dx.javascript.sdk.util.SPHelper;

class CachedGetCallback implements ChestOkHttpManager.RequestCallBack {

    final TrackGetTask task;
    final String url;
    final PerformCallback callback;

    CachedGetCallback(TrackGetTask task, String url, PerformCallback cb) {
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
