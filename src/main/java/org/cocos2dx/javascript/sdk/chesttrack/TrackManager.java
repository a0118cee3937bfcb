/*
 * Routes analytics events to Firebase, AppsFlyer, Facebook and a GET tracking endpoint, and sets
 * Firebase user properties. One shared instance comes from getInstance. init must run first with
 * an Activity context: it creates the Facebook logger, initializes Firebase, logs package and
 * version events, and reads the user-property file from the external cache directory. Custom
 * events become TrackGetTask objects that are queued, then run by TaskExecutor. addTracker
 * collects key/value pairs for trackUnifiedEvent to send.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.track.TaskExecutor;
import org.cocos2dx.javascript.sdk.chesttrack.track.TrackGetTask;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.FirebaseManager;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.BaseProperty;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.Country;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.Date;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.InstallDay;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.User;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty.Version;
import org.cocos2dx.javascript.sdk.util.ApkInfos;
import org.cocos2dx.javascript.sdk.util.LogUtil;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;
import org.cocos2dx.javascript.sdk.util.SPHelper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class TrackManager {
    private static final String TAG = "ChestTracker";
    /**
     * Pairs collected by addTracker; a repeated key replaces the earlier value. The map is not
     * synchronized, so fill and send it from one thread.
     */
    private HashMap<String, String> params;
    private AppEventsLogger logger;

    /**
     * Public, so separate instances with their own params map can exist; getInstance always
     * returns the shared one.
     */
    public TrackManager() {
        this.params = new HashMap<>();
    }

    /**
     * Holder idiom: the JVM creates the instance thread-safely on the first getInstance call,
     * without explicit locking.
     */
    private static class Holder {
        private static final TrackManager instance = new TrackManager();
    }

    public static TrackManager getInstance() {
        return Holder.instance;
    }

    /**
     * Static and independent of init. It enables debug logging, initializes the SDK with the key
     * and the application context, and starts tracking with the context passed in.
     */
    public static void initAppsflyer(Context context, String appsFlyerDevKey) {
        AppsFlyerLib.getInstance().setDebugLog(true);
        Log.e("initAppsflyer no :", "：google");
        Log.e("initAppsflyer", "：google");
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, new AppsFlyerListener(), context.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(context);
    }

    private <K, V> Bundle mapToBundle(Map<K, V> map) {
        Bundle bundle = new Bundle();
        for (K key : map.keySet()) {
            bundle.putString((String) key, (String) map.get(key));
        }
        return bundle;
    }

    public static void trackAppsflyerEvent(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }

    /**
     * Returns this for chaining; addTracker("a", "1").addTracker("b", "2") leaves two pairs.
     */
    public TrackManager addTracker(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * context is cast to Activity for Firebase, so an Application or Service context throws
     * ClassCastException.
     */
    public void init(Context context) {
        String userPropertyPath = ApkInfos.getExternalCacheDir(context).getAbsolutePath() + ChestConstant.FILE_USER_PROPERTY;
        // The Facebook SDK is set up before the logger is created. Until this runs, logger is null
        // and every trackFacebookLog overload does nothing.
        FacebookSdk.sdkInitialize(context);
        logger = AppEventsLogger.newLogger(context);

        FirebaseManager.getInstance().init((Activity) context);

        Bundle bundle = new Bundle();
        bundle.putString("pn", context.getPackageName());
        FirebaseManager.getInstance().logEvent("App_packageName", bundle);
        Log.i(TAG, "pn: ++++++++" + context.getPackageName());
        Bundle bundle2 = new Bundle();
        bundle2.putString("pn", AppActivity.getVersionName());
        FirebaseManager.getInstance().logEvent("App_versionName", bundle2);

        Log.i(TAG, "pn: ++++++++" + AppActivity.getVersionName());
        // Reads the file at the external cache directory path followed by /Chest_UserProperty.ini.
        PropertyUtils.read(userPropertyPath);
    }

    /**
     * Properties are applied in a fixed order: date, version, country, user, install day. Each
     * object's setProperty receives the same context.
     */
    public void setUserProperty(Context context) {
        List<BaseProperty> propertyList = new ArrayList<>();
        propertyList.add(new Date());
        propertyList.add(new Version());
        propertyList.add(new Country());
        propertyList.add(new User());
        propertyList.add(new InstallDay());

        for (BaseProperty property : propertyList) {
            property.setProperty(context);
        }
    }

    /**
     * Puts value under param1; key ad_show with value inter logs ad_show {param1: inter}.
     */
    public void trackAdBehaviorFirebase(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("param1", value);
        LogUtil.printLog(TAG, Log.VERBOSE, String.format("key:%s | value: %s", key, bundle.get("param1")));
        FirebaseManager.getInstance().logEvent(key, bundle);
    }

    public void trackFacebookLog(String event) {
        if (logger != null) {
            logger.logEvent(event);
        }
    }

    /**
     * Firebase gets the bundle unchanged. AppsFlyer gets a map copy of its values, or an empty map
     * when bundle is null. Exceptions from the copy or the AppsFlyer call are caught, so they
     * never reach the caller and the Firebase event stays logged.
     */
    public void trackFirebaseLog(String eventKey, Bundle bundle) {
        FirebaseManager.getInstance().logEvent(eventKey, bundle);
        try {
            Map<String, Object> values = new HashMap<>();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    values.put(key, bundle.getSerializable(key));
                }
            }
            // Uses the Cocos2d-x activity context, not one supplied by the caller.
            trackAppsflyerEvent(Cocos2dxActivity.getContext(), eventKey, values);
        } catch (Exception e) {

        }
    }

    /**
     * Each key in the log cache preferences file is treated as a URL. All tasks are queued first
     * and the executor runs once. With no entries it returns before touching the executor.
     */
    public void trackRetained(Context context) {
        Map<String, ?> all = SPHelper.getAll(context, ChestConstant.SP_LOG_CACHE_NAME);
        if (all.size() == 0) return;

        for (String url : all.keySet()) {
            TrackGetTask retainedTask = new TrackGetTask(context, url);
            retainedTask.enqueue();
        }
        TaskExecutor.getInstance().execute();
    }

    /**
     * Sends params to TEST_BASE_TRACK_GET_URL, which is the chest.track.get.url system property
     * when that is set.
     */
    @Deprecated
    public void trackSingleEvent(Context context, HashMap<String, String> params) {
        new TrackGetTask(context, ChestConstant.TEST_BASE_TRACK_GET_URL, params).enqueue();
        TaskExecutor.getInstance().execute();
    }

    /**
     * Sends nothing when no pair has been added.
     */
    public void trackUnifiedEvent(Context context) {
        if (params.size() != 0) {
            trackSingleEvent(context, this.params);
        }
    }

    /**
     * Skipped silently until init has created the logger.
     */
    public void trackFacebookLog(String id, double value) {
        if (logger != null) {
            logger.logEvent(id, value);
        }
    }

    /**
     * Like the deprecated overload but with a caller-chosen URL; each call queues one task and
     * runs the executor.
     */
    public void trackSingleEvent(Context context, String url, HashMap<String, String> params) {
        new TrackGetTask(context, url, params).enqueue();
        TaskExecutor.getInstance().execute();
    }

    /**
     * Skipped silently until init has created the logger.
     */
    public void trackFacebookLog(String id, double value, Bundle params) {
        if (logger != null) {
            logger.logEvent(id, value, params);
        }
    }
}
