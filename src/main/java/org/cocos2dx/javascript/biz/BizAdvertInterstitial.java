/*
 * Wraps one MoPub interstitial for a single ad unit. loadAD discards any previous ad object,
 * builds a new one whose listener is the BizMoPub singleton, and loads it. loadCompleted and
 * showCompleted are then invoked with the outcome, and readiness is read from the current ad
 * object. After a show completes, the ad object is destroyed, so a new loadAD must run before the
 * next show.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubInterstitial;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class BizAdvertInterstitial extends BizAdvert{

    private MoPubInterstitial mINS = null;
    /**
     * Set when a load starts; loadCompleted subtracts it from the current time to get the load
     * duration in milliseconds.
     */
    private long mStartTime = 0;

    public BizAdvertInterstitial(@NonNull final Activity iCtx, @NonNull final String iAdUnitId){
        super(iCtx, iAdUnitId);
    }

    @Override
    public boolean isCache(final int iTAG) {
        // No ad object exists before the first load or after a show completes, so readiness is
        // false in those cases.
        if(mINS != null)
        {
            return mINS.isReady();
        }
        return false;
    }

    @Override
    public void loadAD(final int iTAG){
        super.loadAD(iTAG);

        final String tAdUnitId = getAdUnitId();
        // Any earlier ad object is destroyed first, so mINS only ever holds the newest request.
        if(mINS != null){
            mINS.destroy();
            mINS = null;
        }
        this.mStartTime =  System.currentTimeMillis();
        setShowing(false);
        setDowning(true);
        mINS = new MoPubInterstitial(AppActivity.app, tAdUnitId);
        mINS.setInterstitialAdListener(BizMoPub.getInstance());

        //track
        final StringBuilder sbEvent = new StringBuilder().append("I_").append(tAdUnitId).append("_req");
        TrackManager.getInstance().trackFirebaseLog(sbEvent.toString(), null);
        //track

        mINS.load();
    }

    @Override
    public void loadCompleted(final boolean iSuccess, final String iAdUnitId) {

        // Example: a load that started 2500 ms earlier gives 2500, sent as the p1 string of the
        // lt_<unit id> event.
        final int tElapsed = (int) (System.currentTimeMillis() - mStartTime);
        if (iSuccess) {
            Log.e(BizWrapper.TAG, getAdUnitId() + " [INS] load success:" + tElapsed);
        } else {
            Log.e(BizWrapper.TAG, getAdUnitId() + " [INS]  load fail:" + tElapsed);
        }

        final Bundle data1 = new Bundle();
        data1.putString("p1", tElapsed + "");
        TrackManager.getInstance().trackFirebaseLog("lt_" + getAdUnitId(), data1);

        setShowing(false);
        setDowning(false);
        setLoaderTAG(-1);
    }

    @Override
    public void showAD(final int iTAG){
        super.showAD(iTAG);
        final String tAdUnitId = getAdUnitId();
        Log.e(BizWrapper.TAG, tAdUnitId + " [ins] show!");
        setShowing(true);
        setDowning(false);

        //track
        final StringBuilder sbEvent = new StringBuilder().append("I_").append(tAdUnitId).append("_sh");
        TrackManager.getInstance().trackFirebaseLog(sbEvent.toString(), null);
        //track

        mINS.show();
    }

    @Override
    public void showCompleted(final boolean iSuccess, final String iAdUnitId) {

        // Reports only when showAD recorded a caller tag; success sends 1 with this unit's own id,
        // failure sends 0 with the id passed in.
        if (getShowTAG() != -1) {
            if (iSuccess) {
                BizNative.native_java_javascript(1, getShowTAG(), getAdUnitId());
            } else {
                BizNative.native_java_javascript(0, getShowTAG(), iAdUnitId);
            }
        }
        setShowTAG(-1);
        setShowing(false);
        setDowning(false);

        if(mINS != null){
            mINS.destroy();
            mINS = null;
        }

    }
}
