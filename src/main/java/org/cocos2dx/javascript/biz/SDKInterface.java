/*
 * Activity lifecycle hooks that an ad wrapper must receive; BizMoPub forwards each one to the
 * matching MoPub call.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;

public interface SDKInterface {

    void onBackPressed(Activity activity);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
