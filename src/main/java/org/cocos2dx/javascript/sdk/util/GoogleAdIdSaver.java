/*
 * Runnable that asks GaidUtils.getGoogleAdId for an ID and, only when it is non-empty, saves it
 * under "GAID" in ShareUtils' default preferences file; any Throwable is swallowed.
 */
package org.cocos2dx.javascript.sdk.util;

import android.content.Context;
import android.text.TextUtils;

final class GoogleAdIdSaver implements Runnable {

    final Context context;

    GoogleAdIdSaver(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String adId = GaidUtils.getGoogleAdId(context);
            if (!TextUtils.isEmpty(adId)) {
                ShareUtils.setStringValue(context, "GAID", adId);
            }
        }catch (Throwable e) {}
    }
}
