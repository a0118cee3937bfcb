/*
 * Passes the server date on success, or the device date from getDate on failure, to User.setUPImpl
 * to classify the user.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;

class UserPropertyCallback implements BaseProperty.HttpCallback {
    final User property;
    final Context context;
    UserPropertyCallback(User pro, Context ctx) {
        property = pro;
        context = ctx;
    }

    @Override
    public void onFailure() {
        property.setUPImpl(context,property.getDate());
    }

    @Override
    public void onSuccess(Object responseBody) {
        // A null body leaves the user property unchanged.
        if (responseBody != null)
        {
            property.setUPImpl(context,(String) responseBody);
        }
    }

}
