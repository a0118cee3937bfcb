/*
 * Computes how many days have passed since the install date cached by Date, using the server's
 * date when it can be fetched and the device date otherwise. setProperty calls fetchData
 * synchronously. InstallDayPropertyCallback turns the result into a day count via
 * calculateInstallDate and hands it to setUPImpl, which sends it to Firebase and writes it to the
 * shared cache. Unlike Date, no cache check is made, so each run overwrites the stored count. If
 * Date has not cached a date yet, the reported count is 0.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.FirebaseManager;
import org.cocos2dx.javascript.sdk.util.LogUtil;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;

public class InstallDay extends BaseProperty {

    /**
     * Whole days between the given date and the cached icn_init_date. For example, 20240110 minus
     * 20240101 gives 777600 s / 86400 = 9; the count is rounded, so a span that gains or loses a
     * daylight-saving hour still gives whole days. The result is 0 when no init date is cached.
     */
    final int calculateInstallDate(Context context, String date) {
        int installed_time = 0;
        if (!TextUtils.isEmpty(getInitDate(context))) {
            // timestamps are in seconds
            installed_time = (int) Math.round((convertToTimeStamp(date) - convertToTimeStamp(getInitDate(context))) / 86400.0);
        }
        return installed_time;
    }

    /**
     * Parses a yyyyMMdd string as local midnight and returns epoch seconds; on a ParseException
     * the stack trace is printed and 0 is returned.
     */
    private long convertToTimeStamp(String date) {
        long timestamp = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            timestamp = formatter.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Uses the same cache key that Date writes, so this reads the install date Date stored.
     */
    private String getInitDate(Context context)
    {
        return PropertyUtils.getProperty(getCachePath(context),ChestConstant.UserProperty.DATE);
    }

    /**
     * The count is stored as its decimal string in both Firebase and the cache, so 9 becomes "9".
     */
    final void setUPImpl(Context context, int installedDate) {
        LogUtil.printLog(TAG_PROPERTY,Log.INFO,"设置install day属性，安装的天数为: " + installedDate);
        FirebaseManager.getInstance().setUserProperty(ChestConstant.UserProperty.INSTALL_DAY, String.valueOf(installedDate));
        PropertyUtils.setProperty(getCachePath(context),ChestConstant.UserProperty.INSTALL_DAY, String.valueOf(installedDate));
    }

    @Override
    void fetchData(String url, HttpCallback listener) {
        try
        {
            URL url_new = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url_new.openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setUseCaches(true);
            connection.connect();
            // This is the server's Date header in milliseconds, formatted below in the device's
            // time zone.
            long timestamp=connection.getHeaderFieldDate("Date", 0);
            connection.disconnect();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String date = simpleDateFormat.format(new java.util.Date(timestamp));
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
        fetchData(ChestConstant.URL_FETCH_DATE,new InstallDayPropertyCallback(this,context));
    }
}
