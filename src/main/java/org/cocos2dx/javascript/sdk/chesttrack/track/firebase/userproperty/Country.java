/*
 * Reads the country code from the device's primary configuration locale. When that code is
 * non-empty, it sends it to Firebase as the country property and writes it to the shared cache
 * file. Unlike Date and Version, there is no cache check, so each setProperty call overwrites
 * both.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.FirebaseManager;
import org.cocos2dx.javascript.sdk.util.LogUtil;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;

public class Country extends BaseProperty {

    private String getLocalCountry(Context context)
    {
        Configuration cfg = context.getResources().getConfiguration();
        Locale loc;

        // API 24 added a locale list whose first entry is the primary locale; older levels expose
        // a single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            loc = cfg.getLocales().get(0);
        } else {
            loc = cfg.locale;
        }
        return loc.getCountry().toUpperCase();
    }

    private void setUPImpl(Context context, String country) {

        // A locale with no region gives an empty country, which is skipped so that no blank
        // property is sent.
        if (!TextUtils.isEmpty(country)) {
            LogUtil.printLog(TAG_PROPERTY,Log.INFO,"设置country属性，当前国家为: " + country);
            FirebaseManager.getInstance().setUserProperty(ChestConstant.UserProperty.COUNTRY, country);
            PropertyUtils.setProperty(getCachePath(context),ChestConstant.UserProperty.COUNTRY,country);
        }
    }
    
    @Override
    public void setProperty(Context context) {
        String country = getLocalCountry(context);
        LogUtil.printLog(TAG_PROPERTY,Log.INFO,"从语言获取到的国家是: " + country);
        setUPImpl(context, country);
    }
}
