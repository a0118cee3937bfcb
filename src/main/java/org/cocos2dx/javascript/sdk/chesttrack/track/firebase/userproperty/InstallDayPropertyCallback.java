/*
 * Feeds the fetched date, or on failure the device's date, through InstallDay.calculateInstallDate
 * and stores the resulting day count.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;
import android.text.TextUtils;

class InstallDayPropertyCallback implements BaseProperty.HttpCallback {
    final InstallDay property;
    final Context context;
    InstallDayPropertyCallback(InstallDay pro, Context ctx) {
        property = pro;
        context = ctx;
    }



    @Override
    public void onFailure() {
        // When there is no usable device date either, nothing is reported and the previously
        // cached count stays.
        if(!TextUtils.isEmpty(property.getDate()))
        {
            property.setUPImpl(context,property.calculateInstallDate(context,property.getDate()));
        }
    }

    @Override
    public void onSuccess(Object responseBody) {
        if(responseBody != null)
        {
            property.setUPImpl(context,property.calculateInstallDate(context,(String) responseBody));
        }
    }
}
