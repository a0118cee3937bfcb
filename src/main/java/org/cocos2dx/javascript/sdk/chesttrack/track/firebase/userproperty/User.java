/*
 * Marks the user as new or old by comparing today's date with the install date cached by Date.
 * Today's date is the server date when fetchData succeeds and the device date otherwise.
 * UserPropertyCallback passes that date into setUPImpl, which sends 1 or 0 to Firebase and writes
 * it to the shared cache on every run. A user counts as new only on the same yyyyMMdd day as the
 * cached install date.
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

public class User extends BaseProperty {
    /**
     * These values are stored and reported as the strings "0" and "1".
     */
    private static final int OLD_USER = 0;
    private static  final int NEW_USER = 1;


    private String getInitDate(Context context)
    {
        return PropertyUtils.getProperty(getCachePath(context),ChestConstant.UserProperty.DATE);
    }

    /**
     * An empty value on either side means old. For example, init 20240101 with date 20240101 gives
     * true, and with date 20240102 gives false.
     */
    private boolean isNewUser(String date, String initDate) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(initDate))
            return false;
        return TextUtils.equals(date, initDate);
    }

    final void setUPImpl(Context context, String date) {

        // No cache check is made, so an earlier "1" is overwritten by "0" on a later day.
        int user = isNewUser(date,getInitDate(context)) ? NEW_USER : OLD_USER;
        LogUtil.printLog(TAG_PROPERTY,Log.INFO,"设置user属性，当前用户是" + (user == NEW_USER ? "新用户" : "老用户"));
        FirebaseManager.getInstance().setUserProperty(ChestConstant.UserProperty.USER, String.valueOf(user));
        PropertyUtils.setProperty(getCachePath(context),ChestConstant.UserProperty.USER, String.valueOf(user));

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
            // Reads only the Date response header, in milliseconds, and formats it below as
            // yyyyMMdd in the device time zone.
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
        fetchData(ChestConstant.URL_FETCH_DATE,new UserPropertyCallback(this,context));
    }
}
