/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): an Activity that
 * remembers the running one and runs "GL thread" work on the UI thread, as there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Activity sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread here, where Cocos2d-x uses the GL thread.
        runOnUiThread(runnable);
    }
}
