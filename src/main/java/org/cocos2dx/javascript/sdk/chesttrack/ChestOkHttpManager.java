package org.cocos2dx.javascript.sdk.chesttrack;

import android.util.Log;

import g.C;
import g.E;
import g.I;
import g.L;
import g.f_2;
import g.x;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.sdk.util.LogUtil;

/**
 * Sends HTTP calls through a single shared client. Every call is asynchronous, and results are
 * delivered through RequestCallBack.
 */
public class ChestOkHttpManager {
    private static final String TAG = "ChestOkHttpManager";
    /**
     * The shared client is volatile so the double-checked lock in getInstance publishes it safely.
     */
    private static volatile E instance;
    private static final g.b.a_2 loggingInterceptor;

    static {
        // Logs full request and response bodies through OkHttpLogger.
        g.b.a_2 interceptor = new g.b.a_2(new OkHttpLogger());
        interceptor.a(g.b.a_2.Level.BODY);
        loggingInterceptor = interceptor;
    }

    private ChestOkHttpManager() {}

    /**
     * Only non-null values are added. Keys and values are cast to String, so a map holding any
     * other type throws ClassCastException.
     */
    private <K, V> g.K buildReqBody(Map<K, V> params) {
        x.Builder builder = new x.Builder();
        if (params != null) {
            for (K key : params.keySet()) {
                V value = params.get(key);
                LogUtil.printLog(TAG, Log.INFO, "key:" + key + "/value:" + value);
                if (value != null) {
                    builder.a((String) key, (String) value);
                }
            }
        }
        return builder.a();
    }

    /**
     * Only the client is a singleton. Each call returns a new, stateless wrapper that shares it.
     */
    public static ChestOkHttpManager getInstance() {
        if (instance == null) {
            synchronized (ChestOkHttpManager.class) {
                if (instance == null) {
                    // Connect, read and write timeouts are all 30 seconds.
                    instance = new E.Builder()
                            .a(30, TimeUnit.SECONDS)
                            .b(30, TimeUnit.SECONDS)
                            .c(30, TimeUnit.SECONDS)
                            .c(true)
                            .a(loggingInterceptor)
                            .a();
                }
            }
        }
        return new ChestOkHttpManager();
    }

    public void get(String url, final RequestCallBack callBack) {
        I.Builder builder = new I.Builder();// 创建Request
        builder.b();// 内部用的是.get()
        builder.b(url);
        I request = builder.a();


        // get and post use the static client directly, so getInstance must be called first or
        // instance is null.
        f_2 call = instance.a(request);// 装入call
        call.a(new GetCallback(this, callBack)); //回调
    }

    public <T> void post(String url, T params, final RequestCallBack callBack) {
        g.K body = null;
        // A Map is sent as a form body and a String as JSON. Any other type leaves body null, and
        // then no request is sent and the callback is never invoked.
        if (params instanceof Map) {
            body = buildReqBody((Map) params);
        } else if (params instanceof String) {
            body = buildReqBody((String) params);
        }
        if (body != null) {
            I.Builder builder = new I.Builder();// 创建Request
            builder.a(body); // 内部用的是.post()
            builder.b(url);

            I request = builder.a();
            f_2 call = instance.a(request);// 装入call
            call.a(new PostCallback(this, callBack)); //回调
        }
    }

    private g.K buildReqBody(String json) {
        return g.K.a(C.b("application/json; charset=utf-8"), json);
    }

    public interface RequestCallBack {
        void onSuccess(L response) throws IOException;

        void onFailed();
    }
}
