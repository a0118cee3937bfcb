/*
 * Takes one JSON command string and turns it into a native call. It reads Tag as an integer and
 * Func and Form as strings, then switches on Func to start, load, show or cache an ad through the
 * BizMoPub singleton, or to log an analytics event through TrackManager. Tag goes to the ad calls
 * and is echoed back to JavaScript. Unrecognised Func values, and an absent Func, fall through to
 * the default branch. Any JSON error drops the whole command.
 */
package org.cocos2dx.javascript.biz;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonCallDispatcher implements Runnable {

    private final String json;

    JsonCallDispatcher(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        Log.e(BizWrapper.TAG, "native_javascript_java:" + json);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // Tag is required: getInt throws JSONException when it is missing or not numeric,
            // which skips every handler below.
            final int Tag = jsonObject.getInt("Tag");
            // optString returns "" rather than null when a key is absent, so the switch never sees
            // null.
            final String funcName = jsonObject.optString("Func");
            final String form = jsonObject.optString("Form");
            switch (funcName) {
                case BizNative.INIT_SDK: {
                    BizMoPub.getInstance().init(Tag);
                }
                break;
                case BizNative.AD_LOAD_1:
                case BizNative.AD_LOAD_2: {
                }
                break;
                case BizNative.SHOW_SDK_1:
                case BizNative.SHOW_SDK_2: {
                }
                break;
                case BizNative.LOAD_AD: {
                    BizMoPub.getInstance().loadBizAdvert(form, Tag);
                }
                break;
                case BizNative.SHOW_AD: {
                    BizMoPub.getInstance().showBizAdvert(form, Tag);
                }
                break;
                case BizNative.CACHE_AD: {
                    BizMoPub.getInstance().cacheBizAdvert(form, Tag);
                }
                break;
                case BizNative.IS_INTER:
                case BizNative.IS_VIDEO: {
                }
                break;
                case BizNative.SDK_EVENT: {
                    // Form is "eventName" or "eventName|param"
                    String[] arr = form.split("\\|");
                    // split takes a regex, hence the escaped pipe. Trailing empty strings are
                    // dropped, so Form "" gives [""] (length 1, event name "") and Form "|" gives
                    // an empty array, which reaches the error branch.
                    if (arr.length == 1) {
                        TrackManager.getInstance().trackFirebaseLog(arr[0], null);
                    } else if (arr.length > 1) {
                        // Only the second segment is forwarded, under key p1. Form "win|5|x" logs
                        // event win with p1 = "5" and ignores "x".
                        Bundle bundle = new Bundle();
                        bundle.putString("p1", arr[1]);
                        TrackManager.getInstance().trackFirebaseLog(arr[0], bundle);
                    } else {
                        Log.e(BizWrapper.TAG, "event error!= [" + json + "]");
                    }
                    // Replies with code 0 and the request's Tag after every SDK_EVENT, including
                    // the error branch.
                    BizNative.native_java_javascript(0, Tag, "");
                }
                break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A malformed string or a bad Tag ends here, so no handler runs and no reply is sent.
            e.printStackTrace();
        }
    }
}
