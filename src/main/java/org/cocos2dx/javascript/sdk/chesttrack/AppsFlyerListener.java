/*
 * Receives AppsFlyer conversion-data and attribution callbacks. TrackManager.initAppsflyer passes
 * a new instance of it to AppsFlyerLib.init.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

final class AppsFlyerListener implements AppsFlyerConversionListener {
    public void onAppOpenAttribution(Map<String, String> map) {
        for (String key : map.keySet()) {
        }
    }

    public void onAttributionFailure(String s) {
    }

    public void onConversionDataFail(String s) {
    }

    public void onConversionDataSuccess(Map<String, Object> attributionData) {
        for (String key : attributionData.keySet()) {
        }
    }
}
