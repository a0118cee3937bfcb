/*
 * Records the install date. setProperty fetches the server's HTTP Date header as yyyyMMdd, and
 * DatePropertyCallback passes that date, or the device date on failure, to setUPImpl. setUPImpl
 * writes only when the cache holds no date yet, so the first run that yields a non-empty date
 * fixes the value that InstallDay and User later read as the init date. fetchData runs
 * synchronously, so the callback has fired before setProperty returns.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.FirebaseManager;
import org.cocos2dx.javascript.sdk.util.LogUtil;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;

public class Date extends BaseProperty {



    final void setUPImpl(Context context, String date) {
        // Both checks must pass: an empty date is never stored, and a cached date is never
        // replaced.
        if (!TextUtils.isEmpty(date) && checkUnCached(context)) {
            LogUtil.printLog(TAG_PROPERTY,Log.INFO,"设置date属性，安装的日期为: " + date);
            FirebaseManager.getInstance().setUserProperty(ChestConstant.UserProperty.DATE, date);
            PropertyUtils.setProperty(getCachePath(context),ChestConstant.UserProperty.DATE,date);
        }
    }
    
    @Override
    boolean checkUnCached(Context context) {
        return TextUtils.isEmpty(PropertyUtils.getProperty(getCachePath(context),ChestConstant.UserProperty.DATE));
    }

    @Override
    void fetchData(String url, HttpCallback listener) {
        try
        {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends in onFailure.
            URL url_new = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url_new.openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setUseCaches(true);
            connection.connect();
            // Only the response's Date header is read; the body is never consumed.
            long timestamp=connection.getHeaderFieldDate("Date", 0);
            connection.disconnect();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String date = simpleDateFormat.format(new java.util.Date(timestamp));
            // The formatter never yields an empty string here; onFailure comes from an IOException.
            if(!TextUtils.isEmpty(date))
            {
                listener.onSuccess(date);
            }
            else
            {
                listener.onFailure();
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    @Override
    public void setProperty(Context context){
        fetchData(ChestConstant.URL_FETCH_DATE,new DatePropertyCallback(this,context));
    }
}
