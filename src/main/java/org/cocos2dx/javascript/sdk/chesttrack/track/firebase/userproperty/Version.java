/*
 * Reports the app's version name to Firebase and writes it to the shared cache, but only when the
 * cache holds no version yet, so the first recorded version is kept on later runs.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase.userproperty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.cocos2dx.javascript.sdk.chesttrack.ChestConstant;
import org.cocos2dx.javascript.sdk.chesttrack.track.firebase.FirebaseManager;
import org.cocos2dx.javascript.sdk.util.ApkInfos;
import org.cocos2dx.javascript.sdk.util.LogUtil;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;

public class Version extends BaseProperty {
    private void setUPImpl(Context context, String version) {
        // An empty version name is never sent or cached.
        if (!TextUtils.isEmpty(version) && checkUnCached(context)) {
            LogUtil.printLog(TAG_PROPERTY,Log.INFO,"设置version属性，当前版本为: " + version);
            FirebaseManager.getInstance().setUserProperty(ChestConstant.UserProperty.VERSION, version);
            PropertyUtils.setProperty(getCachePath(context),ChestConstant.UserProperty.VERSION, version);
        }
    }
    
    /**
     * True when the cache file holds no value under the version key; Date uses the same check for
     * its own key.
     */
    @Override
    boolean checkUnCached(Context context) {
        return TextUtils.isEmpty(PropertyUtils.getProperty(getCachePath(context),ChestConstant.UserProperty.VERSION));
    }
    
    @Override
    public void setProperty(Context context){
        String version = ApkInfos.getAppVersionName(context);
        LogUtil.printLog(TAG_PROPERTY,Log.INFO,"版本名为: " + version);
        setUPImpl(context,version);
    }
}
