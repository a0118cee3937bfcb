/*
 * Gives every queued task its shared behaviour: enqueue hands it to the BlockQueue singleton,
 * which stamps an arrival number, and run wraps performTask in a TaskFinishCallback so a
 * successful run calls finishTask and drops it from that queue. compareTo orders tasks by
 * priority, then by arrival.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

// 任务基类
public abstract class BaseTask implements ITask, Comparable<ITask> {
    // 记录任务优先级，默认为DEFAULT
    private TaskPriority priority = TaskPriority.DEFAULT;
    // 记录任务的入队的序号
    private int sequence;

    @Override
    public ITask enqueue() {
        BlockQueue.getInstance().add(this);
        return this;
    }

    @Override
    public void finishTask() {
        BlockQueue.getInstance().remove(this);
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    // 线程运行体
    public void run() {
        // 执行任务,任务结束后，任务完成回调从队列中删除任务
        performTask(new TaskFinishCallback(this));
    }

    @Override
    public ITask setPriority(TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public ITask setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    // 比较规则：先比较任务的优先级、再比较任务添加的先后
    @Override
    public int compareTo(ITask task) {
        TaskPriority priority1 = this.getPriority();
        TaskPriority priority2 = task.getPriority();
        // A negative result puts this task nearer the head: HIGH (ordinal 2) against LOW (0) gives
        // 0 - 2 = -2, and with equal priority sequence 3 against 5 also gives -2, so the earlier
        // task wins.
        return priority1 == priority2 ? getSequence() - task.getSequence() : priority2.ordinal() - priority1.ordinal();
    }
}
