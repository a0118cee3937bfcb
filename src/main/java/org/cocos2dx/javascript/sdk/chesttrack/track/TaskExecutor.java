/*
 * Drains the BlockQueue into a thread pool: each execute call takes as many tasks as were queued
 * at its start, in priority order, and submits them.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 任务执行者
public class TaskExecutor {
    private BlockQueue queue;
    private ThreadPoolExecutor executor;

    public TaskExecutor() {
        // 初始化任务队列，初始化线程池
        executor = new ThreadPoolExecutor(4, 16,
                60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        queue = BlockQueue.getInstance();
    }

    public static TaskExecutor getInstance() {
        return Holder.instance;
    }

    // 开始执行任务
    public void execute() {
        // 根据taskNum将任务出队并执行
        int taskNum = queue.size();
        for (int i = 0; i < taskNum; i++) {
            try {
                ITask task = queue.take();
                executor.execute(task);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static class Holder {
        static private TaskExecutor instance = new TaskExecutor();
    }
}
