/*
 * Wraps one shared FirebaseAnalytics instance. init must run before logEvent or setUserProperty;
 * otherwise they throw a NullPointerException from checkNotNull. Calling init again reassigns the
 * field.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Manager
 */

public class FirebaseManager {

    private FirebaseAnalytics firebaseAnalytics;

    private void checkNotNull() {
        if (null == firebaseAnalytics) {
            throw new NullPointerException("FirebaseAnalytics is null, please call init first");
        }
    }

    public static FirebaseManager getInstance() {
        return Holder.instance;
    }

    private FirebaseManager() {
    }

    private static class Holder {
        /**
         * Created on the first getInstance call; class initialisation makes that creation happen
         * once across threads.
         */
        public static FirebaseManager instance = new FirebaseManager();
    }

    public void init(Activity activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public synchronized void logEvent(String eventName, Bundle paramsBundle) {
        checkNotNull();
        firebaseAnalytics.logEvent(eventName, paramsBundle);
    }

    public void setUserProperty(String name, String value) {
        checkNotNull();
        firebaseAnalytics.setUserProperty(name, value);
    }
}
