/*
 * Routes the date fetch result into Date.setUPImpl: the server date on success, or the device's
 * own date on failure.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;

class DatePropertyCallback implements BaseProperty.HttpCallback {
    final Date property;
    final Context context;
    DatePropertyCallback(Date pro, Context ctx) {
        property = pro;
        context = ctx;
    }


    @Override
    public void onFailure() {
        property.setUPImpl(context,property.getDate());
    }

    @Override
    public void onSuccess(Object responseBody) {
        // A null body sets nothing; otherwise the cast assumes a String.
        if(responseBody != null)
        {
            property.setUPImpl(context,(String) responseBody);
        }
    }
}
