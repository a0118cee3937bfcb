/*
 * Bridges calls between Java and the game's JavaScript. Results go back as a generated
 * cc.native.native_java_javascript(cb, tag, "msg") call that runs on the GL thread. Calls from JS
 * arrive as JSON and are dispatched on the UI thread. The other static helpers answer JS queries
 * directly.
 */
package org.cocos2dx.javascript.biz;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.util.ChestBaseParam;
import org.cocos2dx.javascript.sdk.util.NetUtil;

public class BizNative {

    /**
     * String keys for requests coming from JS; no method in this class reads them.
     */
    static final String IS_VIDEO = "hasRewardedVideo";
    static final String IS_INTER = "hasInter";

    static final String SHOW_SDK_1 = "showVideo";
    static final String SHOW_SDK_2 = "showInter";
    
    static final String CACHE_AD = "checkCache";
    static final String SHOW_AD = "showAD";
    static final String AD_LOAD_1 = "loadVideo";
    static final String AD_LOAD_2 = "loadInter";

    static final String INIT_SDK = "initSDK";
    static final String LOAD_AD = "loadAD";
    static final String SDK_EVENT = "event";

    /**
     * The content argument is ignored; the id is read through ChestBaseParam.
     */
    public static String getGaid(String content){
        return new ChestBaseParam(AppActivity.app).getGaid(AppActivity.app);
    }

    /**
     * hasInter and hasRewardedVideo both ignore content and always return false.
     */
    public static boolean hasInter(String content){
        return false;
    }

    public static boolean hasRewardedVideo(String content){
        return false;
    }

    public static boolean initListener(String content){
        return true;
    }

    /**
     * When offline, this posts a network alert to the UI thread but still returns false at once,
     * without waiting for the alert.
     */
    public static boolean isNetwork(String content){

                         Log.e(BizWrapper.TAG, "isNetwork= [" + content + "]");

        boolean networkAvailable = NetUtil.isNetworkAvailable(AppActivity.app);

        if(!networkAvailable){
            AppActivity.app.runOnUiThread(new NetworkAlertRunnable());
        }

        return networkAvailable;
    }

    public static boolean isThirdParty(String content){
                         Log.e(BizWrapper.TAG, "isThirdParty= [" + content + "]");
        return true;
    }

    // builds the script call that hands a result back to the JS side
    public static String native_generator_function(int cb, int TAG, String msg){
        // msg is placed inside double quotes, so backslashes, quotes and line breaks are escaped.
        String escaped = String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are escaped first, so the ones added for quotes are not doubled. Example: cb
        // 1, tag 5 and msg a"b give cc.native.native_java_javascript(1,5,"a\"b"). A null msg
        // becomes the text null.
        return String.format("cc.native.native_java_javascript(%d,%d,\"%s\")", cb, TAG, escaped);
    }

    // evaluates the generated call on the GL thread
    public static void native_java_javascript(int cb, int TAG, String msg){
        String function = native_generator_function(cb, TAG, msg);

                         Log.e(BizWrapper.TAG, "native_java_javascript:"+function);

        // The script is posted to the GL thread, so this method returns before it runs.
        AppActivity.app.runOnGLThread(new JsEvalRunnable(function));
    }

    /**
     * The JSON text is handed to JsonCallDispatcher on the UI thread.
     */
    public static void native_javascript_java(String jsonString){
        AppActivity.app.runOnUiThread(new JsonCallDispatcher(jsonString));
    }

    /**
     * A null message is dropped; the method returns false in every case.
     */
    public static boolean showToast(String msg){

        if(msg != null){
            AppActivity.app.runOnUiThread(new ToastRunnable(msg));
        }

        return false;
    }
}
