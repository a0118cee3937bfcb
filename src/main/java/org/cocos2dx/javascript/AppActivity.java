/*
 * Keeps a static handle to the running activity and drives tracking and BizMoPub from the engine
 * activity's lifecycle. onCreate stores the instance before anything else, initializes
 * TrackManager, queues setUserProperty on ChestThreadManager's executor, records retention and
 * only then creates BizMoPub. Each other lifecycle override calls the superclass before BizMoPub.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.WindowManager;

import org.cocos2dx.javascript.biz.BizMoPub;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;
import org.cocos2dx.javascript.sdk.util.ApkInfos;
import org.cocos2dx.javascript.sdk.util.ChestThreadManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the game's engine activity, which starts tracking and hands every
 * lifecycle call to the ad SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Holds the most recently created instance; nothing here clears it. getVersionName and the
     * queued setUserProperty task read it, and tests reach the window through it.
     */
    public static AppActivity app;

    public static String getVersionName() {
        return ApkInfos.getAppVersionName(app);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned first, ahead of super.onCreate and the tracking and ad calls, so the static
        // getVersionName and the background task below already find an instance.
        app = this;
        super.onCreate(savedInstanceState);
        TrackManager.getInstance().init(this);
        // setUserProperty is handed to ChestThreadManager's executor instead of running inline; it
        // reads the static app rather than a captured local.
        ChestThreadManager.executeRunnable(new Runnable() {
            @Override
            public void run() {
                TrackManager.getInstance().setUserProperty(app);
            }
        });
        TrackManager.getInstance().trackRetained(this);
        BizMoPub.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BizMoPub.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // an ad blocks touch while it shows; the game is back when this activity resumes
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        BizMoPub.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BizMoPub.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BizMoPub.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BizMoPub.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BizMoPub.getInstance().onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BizMoPub.getInstance().onBackPressed(this);
    }
}
