/*
 * Sends a tracking GET and keeps its URL in the log cache until a request succeeds. A task built
 * from a base URL and parameters assembles the full URL, stores it, and sends it. A task built
 * from a tracking URL sends the value stored under that key. Each path has its own callback, which
 * deletes the entry on success.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.ChestOkHttpManager;
import org.cocos2dx.javascript.sdk.util.SPHelper;

/**
 * Tracking GET task
 */

public class TrackGetTask extends BaseTask {
    /**
     * Read by the GET callbacks to reach the shared preferences.
     */
    Context mContext;
    /**
     * Set only by the first constructor; when non-empty it selects the cached branch of
     * performTask.
     */
    String trackingUrl;

    private String url;

    private HashMap<String, String> params;

    public TrackGetTask(Context context, String trackingUrl) {
        mContext = context;
        this.trackingUrl = trackingUrl;
    }

    public TrackGetTask(Context context, String url,
                        HashMap<String, String> params) {
        mContext = context;
        this.url = url;
        this.params = params;
    }

    // 拼接get请求请求的URL和参数
    private String buildParamsUrl(String url, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = null;
            try {
                value = URLEncoder.encode(entry.getValue(), "UTF-8");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(value);
                sb.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing "&", or the "?" when params is empty: base "/t" with {a: "x y"} gives
        // "/t?a=x+y", and with no entries it gives "/t".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void performTask(PerformCallback cb) {
        // A retained task's URL is the one stored under trackingUrl in the cache.
        if (!TextUtils.isEmpty(trackingUrl)) {
            ChestOkHttpManager.getInstance().get(SPHelper.getStr(mContext, ChestConstant.SP_LOG_CACHE_NAME, trackingUrl),
                    new TrackGetCallback(this, cb));
        } else {
            String url = buildParamsUrl(this.url, this.params);
            // 判断该key是否已存在
            if (!SPHelper.contains(mContext, ChestConstant.SP_LOG_CACHE_NAME, url)) {
                // Key and value are the same string, so a task later built with this URL as
                // trackingUrl resends exactly this request.
                SPHelper.saveStr(mContext, ChestConstant.SP_LOG_CACHE_NAME, url, url);
                ChestOkHttpManager.getInstance().get(url, new FreshGetCallback(this, url, cb));
            } else {
                ChestOkHttpManager.getInstance().get(SPHelper.getStr(mContext, ChestConstant.SP_LOG_CACHE_NAME, url),
                        new CachedGetCallback(this, url, cb));
            }
        }
    }
}
