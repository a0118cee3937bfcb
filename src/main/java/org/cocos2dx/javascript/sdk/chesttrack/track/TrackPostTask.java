/*
 * Sends a tracking POST and, after each failure, schedules another attempt through the Handler
 * 1500 ms later. retry_times is shared by retry and performTask and caps the attempts.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;

/**
 * Tracking POST task
 */

public class TrackPostTask extends BaseTask {
    private int retry_times = 0; // 请求重试次数

    private String url;
    private Map<String, String> params;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the task, so delayed
     * retries run on that thread.
     */
    private Handler mHandler = new Handler();

    public TrackPostTask(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    final void retry(PerformCallback cb) {
        retry_times++;
        // With 1500 ms delays, a task is attempted at most three times.
        if (retry_times < 3) {
            Log.i("Blues", "重试次数: " + retry_times);

            mHandler.postDelayed(new PostRetryRunnable(this, cb), 1500);
        }
    }

    @Override
    public void performTask(PerformCallback cb) {
        // 执行任务
        if (retry_times < 3) {
            ChestOkHttpManager.getInstance().post(url, params,
                    new PostRetryCallback(this, cb));
        }
    }
}
