/*
 * Sends asynchronous GET and POST requests through one OkHttpClient shared by every
 * ChestOkHttpManager object. getInstance builds that client on first use and returns a new wrapper
 * each time. Because the constructor is private, getInstance must run before get or post, which
 * guarantees the client exists. POST bodies are form-encoded from a Map or sent as JSON from a
 * String. Results return through GetCallback or PostCallback, which forward to the caller's
 * RequestCallBack on OkHttp's worker threads.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import android.util.Log;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.sdk.util.LogUtil;

public class ChestOkHttpManager {
    private static final String TAG = "ChestOkHttpManager";
    /**
     * The shared client, assigned once under the class lock. It is volatile so a thread that sees
     * it non-null outside the lock also sees a fully built client.
     */
    private static volatile OkHttpClient instance;
    private static final HttpLoggingInterceptor loggingInterceptor;

    static {
        // At BODY level every request and response line goes through OkHttpLogger to LogUtil at
        // VERBOSE, including headers and full bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new OkHttpLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor = interceptor;
    }

    private ChestOkHttpManager() {}

    /**
     * A null map gives an empty form and entries with null values are dropped. Keys and values are
     * cast to String, so a non-String entry throws ClassCastException.
     */
    private <K, V> RequestBody buildReqBody(Map<K, V> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (K key : params.keySet()) {
                V value = params.get(key);
                LogUtil.printLog(TAG, Log.INFO, "key:" + key + "/value:" + value);
                if (value != null) {
                    builder.add((String) key, (String) value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the client exists, and the inner
     * check stops two racing threads from both building it. Connect, read and write timeouts are
     * 30 s each, and failed connections are retried.
     */
    public static ChestOkHttpManager getInstance() {
        if (instance == null) {
            synchronized (ChestOkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(loggingInterceptor)
                            .build();
                }
            }
        }
        // Holds no state of its own; every wrapper uses the static client.
        return new ChestOkHttpManager();
    }

    public void get(String url, final RequestCallBack callBack) {
        Request.Builder builder = new Request.Builder();// 创建Request
        builder.get();// 内部用的是.get()
        builder.url(url);
        Request request = builder.build();


        // enqueue returns at once; the callback runs later on an OkHttp thread, not the caller's.
        Call call = instance.newCall(request);// 装入call
        call.enqueue(new GetCallback(this, callBack)); //回调
    }

    /**
     * The body follows the runtime type of params: a Map becomes a form body and a String is sent
     * as JSON. Anything else, including null, yields no body, so no request is made and the
     * callback is never called.
     */
    public <T> void post(String url, T params, final RequestCallBack callBack) {
        RequestBody body = null;
        if (params instanceof Map) {
            body = buildReqBody((Map) params);
        } else if (params instanceof String) {
            body = buildReqBody((String) params);
        }
        if (body != null) {
            Request.Builder builder = new Request.Builder();// 创建Request
            builder.post(body); // 内部用的是.post()
            builder.url(url);

            Request request = builder.build();
            Call call = instance.newCall(request);// 装入call
            call.enqueue(new PostCallback(this, callBack)); //回调
        }
    }

    private RequestBody buildReqBody(String json) {
        // The string is sent as given with a UTF-8 JSON content type; its contents are not
        // checked.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public interface RequestCallBack {
        /**
         * Called on an OkHttp thread for any completed response, whatever its HTTP status. The
         * implementation owns the Response and must close it.
         */
        void onSuccess(Response response) throws IOException;

        /**
         * Called after a network or I/O failure; no exception details are passed on.
         */
        void onFailed();
    }
}
