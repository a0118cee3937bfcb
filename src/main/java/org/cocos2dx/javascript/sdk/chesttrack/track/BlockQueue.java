/*
 * Holds pending tasks in one shared PriorityBlockingQueue, whose head is the least task by
 * compareTo, and numbers each task as it is admitted. The counter returns to zero when a removal
 * empties the queue, so numbering restarts at 1.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class BlockQueue {

    private BlockingQueue<ITask> taskQueue = new PriorityBlockingQueue<>();
    private AtomicInteger atomicInteger = new AtomicInteger();

    public static BlockQueue getInstance() {
        return Holder.instance;
    }

    <T extends ITask> int add(T t) {
        if (!taskQueue.contains(t)) {
            // A task already queued keeps its first number, so enqueueing it again does not move
            // it behind later arrivals.
            t.setSequence(atomicInteger.incrementAndGet());
            taskQueue.add(t);
        }
        return taskQueue.size();
    }

    public void clear() {
        taskQueue.clear();
    }

    public ITask poll() {
        return taskQueue.poll();
    }

    <T extends ITask> void remove(T t) {
        if (taskQueue.contains(t)) {
            taskQueue.remove(t);
        }
        if (taskQueue.size() == 0) {
            atomicInteger.set(0);
        }
    }

    public int size() {
        return taskQueue.size();
    }

    ITask take() throws InterruptedException {
        return taskQueue.take();
    }

    private static class Holder {
        static private BlockQueue instance = new BlockQueue();
    }
}
