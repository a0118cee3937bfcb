/*
 * Passes a task's outcome on to the queue: success removes the task, while failure does nothing,
 * so a failed task is not requeued here.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

/**
 * 任务完成回调
 */
class TaskFinishCallback implements PerformCallback {

    final BaseTask task;

    TaskFinishCallback(BaseTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        // 任务成功：通知队列
        task.finishTask();
    }

    @Override
    public void onFailed() {
    }
}
