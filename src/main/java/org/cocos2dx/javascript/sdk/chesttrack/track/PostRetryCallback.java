/*
 * Finishes one POST attempt: success passes straight through, while failure reports first and then
 * asks the task to schedule another attempt.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import okhttp3.Response;

import java.io.IOException;

import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;

class PostRetryCallback implements ChestOkHttpManager.RequestCallBack {

    final TrackPostTask task;
    final PerformCallback callback;

    PostRetryCallback(TrackPostTask task, PerformCallback cb) {
        this.task = task;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        callback.onSuccess();
    }

    @Override
    public void onFailed() {
        callback.onFailed(); // 失败并不代表需要删除队列
        // The same callback is passed on, so a later successful attempt still reaches finishTask.
        task.retry(callback);
    }
}
