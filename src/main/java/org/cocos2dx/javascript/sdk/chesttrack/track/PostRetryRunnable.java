package org.cocos2dx.javascript.sdk.chesttrack.track;

class PostRetryRunnable implements Runnable {

    final TrackPostTask task;
    final PerformCallback callback;

    PostRetryRunnable(TrackPostTask task, PerformCallback cb) {
        this.task = task;
        this.callback = cb;
    }

    @Override
    public void run() {
        // This re-enters performTask, which checks the task's retry count again.
        task.performTask(callback);
    }
}
