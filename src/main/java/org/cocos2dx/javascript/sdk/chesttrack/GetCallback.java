/*
 * Adapts OkHttp's Callback for GET requests to ChestOkHttpManager.RequestCallBack. An I/O failure
 * prints its stack trace and calls onFailed. Any completed response, whatever its status, is
 * logged at VERBOSE and handed to onSuccess. Both run on OkHttp's dispatcher thread, and an
 * IOException from onSuccess propagates back to OkHttp.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.cocos2dx.javascript.sdk.util.LogUtil;

class GetCallback implements Callback {
    final ChestOkHttpManager.RequestCallBack callback;
    final ChestOkHttpManager manager;

    GetCallback(ChestOkHttpManager instance, ChestOkHttpManager.RequestCallBack callBack) {
        this.manager = instance;
        this.callback = callBack;
    }

    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        callback.onFailed();
    }

    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.printLog("ChestOkHttpManager", Log.VERBOSE, "请求方式 get", "response success");
        callback.onSuccess(response);
    }
}
