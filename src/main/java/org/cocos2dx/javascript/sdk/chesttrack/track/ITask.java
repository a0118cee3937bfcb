/*
 * Contract for queued work: run starts it, performTask reports the outcome, and priority plus
 * sequence decide its order.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

// 任务接口
public interface ITask extends Runnable {

    int getSequence();

    TaskPriority getPriority();

    void performTask(PerformCallback cb);

    ITask enqueue();

    void finishTask();

    ITask setPriority(TaskPriority priority);

    ITask setSequence(int seq);
}
