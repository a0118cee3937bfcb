/*
 * Gives static access to a Handler on the main looper for UI-thread work (the delayed variant
 * takes milliseconds) and a shared pool for background Runnables.
 */
package org.cocos2dx.javascript.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChestThreadManager {

	private static Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The queue is unbounded, so once 10 threads are busy new tasks wait in the queue rather than
	 * growing the pool toward 128.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 128, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new PlainThreadFactory());

	public static void runOnMainThread(Runnable runnable){
		mMainHandler.post(runnable);
	}

	public static void runOnMainThreadDelayed(Runnable runnable, long l) {
		mMainHandler.postDelayed(runnable, l);
	}

	public static void executeRunnable(Runnable runnable){executor.execute(runnable);}
}
