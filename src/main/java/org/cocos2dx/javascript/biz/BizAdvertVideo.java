/*
 * Drives one MoPub rewarded video unit through the static MoPubRewardedVideos calls, which are
 * keyed by unit id, so no ad object is kept here. loadAD and showAD record the caller tag, set the
 * loading and showing flags, and send a tracking event before calling the SDK. The completion
 * methods log timings and report results back by tag.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubRewardedVideos;

import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class BizAdvertVideo extends BizAdvert{

    private long mStartTime = 0;

    public BizAdvertVideo(@NonNull final Activity iCtx, @NonNull final String iAdUnitId){
        super(iCtx, iAdUnitId);
    }

    @Override
    public boolean isCache(final int iTAG) {
        // Readiness comes straight from the SDK for this unit id; the tag is ignored.
        return MoPubRewardedVideos.hasRewardedVideo(getAdUnitId());
    }

    @Override
    public void loadAD(final int iTAG){
        super.loadAD(iTAG);

        this.mStartTime =  System.currentTimeMillis();

        final String tAdUnitId = getAdUnitId();
        setShowing(false);
        setDowning(true);

        //track
        final StringBuilder sbEvent = new StringBuilder().append("R").append("_").append(getAdUnitId()).append("_req");
        // Event names follow R_<unit id>_req for requests and R_<unit id>_sh for shows.
        TrackManager.getInstance().trackFirebaseLog(sbEvent.toString(), null);
        //track

        MoPubRewardedVideos.loadRewardedVideo(tAdUnitId);
    }

    @Override
    public void loadCompleted(final boolean iSuccess, final String iAdUnitId) {

        // Elapsed milliseconds since loadAD, e.g. 1800, are sent as p1 of the lt_<unit id> event.
        final int tElapsed = (int) (System.currentTimeMillis() - mStartTime);
        if (iSuccess) {
            Log.e(BizWrapper.TAG, getAdUnitId() + " [RV]  load success:" + tElapsed);
        } else {
            Log.e(BizWrapper.TAG, getAdUnitId() + " [RV]  load fail:" + tElapsed);
        }

        final Bundle data1 = new Bundle();
        data1.putString("p1", tElapsed + "");
        TrackManager.getInstance().trackFirebaseLog("lt_" + getAdUnitId(), data1);

        setDowning(false);
        setShowing(false);
        setLoaderTAG(-1);
    }

    @Override
    public void showAD(final int iTAG){
        super.showAD(iTAG);
        final String tAdUnitId = getAdUnitId();
        Log.e(BizWrapper.TAG, tAdUnitId + " [rv] show!");
        setShowing(true);
        setDowning(false);
        //track
        final StringBuilder sbEvent = new StringBuilder().append("R").append("_").append(getAdUnitId()).append("_sh");
        TrackManager.getInstance().trackFirebaseLog(sbEvent.toString(), null);
        //track
        MoPubRewardedVideos.showRewardedVideo(tAdUnitId);

    }

    @Override
    public void showCompleted(final boolean iSuccess, final String iAdUnitId) {

        if (getShowTAG() != -1) {
            if (iSuccess) {
                // A successful completion counts as success only when ST_SHOW was added to this
                // unit's show state; otherwise 0 is sent with the text illegal operation.
                if(isShowState(BizAdvert.ST_SHOW)){
                    BizNative.native_java_javascript(1, getShowTAG(), getAdUnitId());
                }else{
                    BizNative.native_java_javascript(0, getShowTAG(), "illegal operation");
                }
            } else {
                BizNative.native_java_javascript(0, getShowTAG(), iAdUnitId);
            }
        }
        setShowing(false);
        setDowning(false);
        setShowTAG(-1);
    }

}
