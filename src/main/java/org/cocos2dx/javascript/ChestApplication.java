/*
 * Application entry point: after the base multidex setup, it initializes AppsFlyer tracking
 * through TrackManager with the configured dev key.
 */
package org.cocos2dx.javascript;

import androidx.multidex.MultiDexApplication;

import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class ChestApplication extends MultiDexApplication {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        TrackManager.initAppsflyer(this, AF_DEV_KEY);
    }
}
