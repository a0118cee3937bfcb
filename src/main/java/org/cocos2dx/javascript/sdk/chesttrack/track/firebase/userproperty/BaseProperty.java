/*
 * Base for user properties that are each sent to Firebase and also written to one cache file under
 * the external cache directory. Subclasses implement setProperty, may override checkUnCached to
 * skip a value already cached, and the ones that need a server date override fetchData and pass it
 * an HttpCallback that calls back into them.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.util.ApkInfos;

public abstract class BaseProperty {
    protected final String TAG_PROPERTY = "Tracker_Property";



    abstract public void setProperty(Context context);

    /**
     * The default reports nothing as cached, so a setter that tests it always goes ahead.
     */
    boolean checkUnCached(Context context) {
        return true;
    }

    /**
     * Returns the device's current date as yyyyMMdd, or null if the ParseException is caught.
     */
    String getDate()
    {
        String date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            date = simpleDateFormat.format(simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    String getCachePath(Context context)
    {
        return ApkInfos.getExternalCacheDir(context).getAbsolutePath() + ChestConstant.FILE_USER_PROPERTY;
    }


    
    interface HttpCallback<T>{
        public void onSuccess(T responseBody);
        public void onFailure();
    }



    void fetchData(final String url, final HttpCallback listener) {

    }



}
