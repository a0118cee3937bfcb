/*
 * Groups several child ad units under one id and loads them as a waterfall. loadAD queues every
 * child id in list order, loadTaskHandle starts the first queued child, and loadCompleted either
 * records the successful child as the cache unit or moves on to the next one. loaded reports the
 * outcome to the loader tag, clears the queue, calls clearTask and handleQueue on BizMoPub, and
 * schedules a retry after failure. Showing goes to the cached child; closing or completing a show
 * clears the cache unit, so a fresh load is needed.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;
import org.cocos2dx.javascript.sdk.util.ChestThreadManager;

public class BizAdvertVector extends BizAdvert {

    /**
     * mVector holds the children in waterfall order; mLoading holds the ids still to try in the
     * current pass, and a non-empty mLoading marks a pass in progress.
     */
    List<BizAdvert> mVector = Collections.synchronizedList(new ArrayList<BizAdvert>());
    List<String> mLoading = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Id of the child whose load is in flight; loadCompleted ignores callbacks for any other id.
     */
    private String mLoadingUnit = null;
    private String mName = null;
    private long mStartTime = 0;
    /**
     * Id of the child that last loaded successfully; showAD and isCache consult it, and it stays
     * null until a pass succeeds.
     */
    private String mCacheUnit = null;

    public BizAdvertVector(@NonNull final Activity iCtx, @NonNull final String iAdUnitId){
        super(iCtx, iAdUnitId);
    }

    private void loaded(final boolean iSuccess){

        final int tElapsed = (int) (System.currentTimeMillis() - mStartTime);
        if (iSuccess) {
            Log.w(BizWrapper.TAG, getAdUnitId() + "[SUCCESS] " + tElapsed);
            if(getLoaderTAG() != -1) {
                BizNative.native_java_javascript(1, getLoaderTAG(), "");
            }
        } else {
            Log.w(BizWrapper.TAG, getAdUnitId() + "[ERROR] " + tElapsed);
            if(getLoaderTAG() != -1) {
                BizNative.native_java_javascript(0, getLoaderTAG(), "");
            }
        }
        // Resetting the loader tag and clearing the queue ends the pass, so a later loadAD can
        // start a new one.
        setLoaderTAG(-1);
        mLoadingUnit = null;
        mLoading.clear();
        this.mStartTime =  System.currentTimeMillis();

        final Bundle data1 = new Bundle();
        data1.putString("p1", tElapsed + "");
        TrackManager.getInstance().trackFirebaseLog("lt_" + getAdUnitId(), data1);

        if(!iSuccess)
        {
            // After a pass in which every child failed, the whole group is retried 10 seconds
            // later on the main thread through LoadRetryTask.
            ChestThreadManager.runOnMainThreadDelayed(new LoadRetryTask(this, getAdUnitId()), 10000L);
        }
        Log.e(BizWrapper.TAG, getAdUnitId() + "=>本次加载结束！");
        // clearTask and handleQueue are called on both outcomes, after this group's own state has
        // been reset.
        BizMoPub.getInstance().clearTask();
        BizMoPub.getInstance().handleQueue();
    }

    /**
     * Children are created with AppActivity.app as context; a type other than REWARDED_VIDEO or
     * INTERSTITIAL adds nothing.
     */
    public void addBizUnit(final String iAdUnitId, final String iAdType){
        if(BizWrapper.REWARDED_VIDEO.equals(iAdType)){
            final BizAdvertVideo tBiz = new BizAdvertVideo(AppActivity.app, iAdUnitId);
            getVector().add(tBiz);
        }else if(BizWrapper.INTERSTITIAL.equals(iAdType)) {
            final BizAdvertInterstitial tBiz = new BizAdvertInterstitial(AppActivity.app, iAdUnitId);
            getVector().add(tBiz);
        }
    }

    /**
     * Applies only to the first child whose id matches; an unknown id changes nothing.
     */
    public void addShowState(final int iState, final String iAdUnitId) {

        for (int i = 0; i < mVector.size(); i++) {
            final BizAdvert tBiz = mVector.get(i);
            if (tBiz.getAdUnitId().equals(iAdUnitId)) {
                tBiz.addShowState(iState);
                break;
            }
        }
    }

    public boolean checkShowState(final int iState, final String iAdUnitId) {

        for (int i = 0; i < mVector.size(); i++) {
            final BizAdvert tBiz = mVector.get(i);
            if (tBiz.getAdUnitId().equals(iAdUnitId)) {
                return tBiz.isShowState(iState);
            }
        }
        return false;
    }

    public BizAdvert getBizUnit(final String iAdUnitId) {

        if (iAdUnitId != null) {
            for (int i = 0; i < mVector.size(); i++) {
                final BizAdvert tBiz = mVector.get(i);
                if (tBiz.getAdUnitId().equals(iAdUnitId))
                    return tBiz;
            }
        }

        return null;
    }

    public String getCacheUnit() {
        return mCacheUnit;
    }

    public String getName() {
        return mName;
    }

    public List<BizAdvert> getVector() {
        return mVector;
    }

    /**
     * Readiness is the cached child's own readiness, asked with -1 so the child reports nothing
     * itself; when iTAG is not -1, the result is also sent as 1 or 0 with this group's id. With no
     * cache unit the answer is false.
     */
    public boolean isCache(final int iTAG){

        boolean tBool = false;
        //查询自己本身状态
        if(getCacheUnit() != null){
            for (int i = 0; i < mVector.size(); i++) {
                final BizAdvert tBiz = mVector.get(i);
                if (tBiz.getAdUnitId().equals(getCacheUnit())) {
                    tBool = tBiz.isCache(-1);
                    break;
                }
            }
        }
        if(iTAG != -1){
            BizNative.native_java_javascript(tBool ? 1 : 0, iTAG, getAdUnitId());
        }
        return tBool;
    }

    /**
     * True only if the id is the current cache unit and that child still reports ready.
     */
    public boolean isCacheUnit(final String iAdUnitId){
        if(getCacheUnit() != null && iAdUnitId != null){
            if(getCacheUnit().equals(iAdUnitId)){
                return isCache(-1);
            }
        }
        return false;
    }

    public boolean isCantain(final String iAdUnitId){
        for(int i = 0; i < mVector.size(); i++){
                final BizAdvert tBiz = mVector.get(i);
                if(tBiz.getAdUnitId().equals(iAdUnitId)){
                    return true;
                }
        }
        return false;
    }

    /**
     * Clears the cache unit before starting; with children A, B and C, mLoading becomes [A, B, C]
     * and A is loaded first. If a pass is already running, the loader tag is still overwritten but
     * no new pass starts.
     */
    public void loadAD(final int iTAG){
        super.loadAD(iTAG);
        Log.w(BizWrapper.TAG, getAdUnitId() + "[LOAD START]");
        this.mStartTime =  System.currentTimeMillis();
        setCacheUnit(null);
        //1.启动依次加载
        if(mLoading.size() == 0){
            for(int i = 0; i < mVector.size(); i++){
                final BizAdvert tBiz = mVector.get(i);
                mLoading.add(tBiz.getAdUnitId());
            }
            loadTaskHandle();
        }else{
            Log.w(BizWrapper.TAG, getAdUnitId() + "[EXCEPTION: WORKING!]");
        }
    }

    public void loadCompleted(final boolean iSuccess, final String iAdUnitId){
        // Callbacks for ids other than the child now loading are ignored. Example: A fails, so B
        // is started; B succeeds, so B becomes the cache unit and loaded(true) ends the pass
        // without C ever being tried.
        if(iAdUnitId != null && mLoadingUnit != null && iAdUnitId.equals(mLoadingUnit)){

            for(int i = 0; i < mVector.size(); i++){
                    final BizAdvert tBiz = mVector.get(i);
                    if(tBiz.getAdUnitId().equals(mLoadingUnit)){
                        tBiz.loadCompleted(iSuccess, "");
                        break;
                    }
            }
            if(iSuccess){
                setCacheUnit(mLoadingUnit);
                loaded(true);
            }else{
                loadTaskHandle();
            }
        }
    }

    public void loadTaskHandle(){
        // An empty queue means every child in this pass failed, so the pass ends with
        // loaded(false).
        if(mLoading.size() > 0){
            String tWillUnit = mLoading.remove(0);
            mLoadingUnit = tWillUnit;
            Log.w(BizWrapper.TAG, mLoadingUnit + " [SUBTASK START！] [" + getAdUnitId() + "]");
            for(int i = 0; i < mVector.size();i++){
                final BizAdvert tBiz = mVector.get(i);
                if(tBiz.getAdUnitId().equals(tWillUnit)){
                    tBiz.loadAD(-1);
                    break;
                }
            }
        }else{
            loaded(false);
        }
    }

    public void setCacheUnit(String mCacheUnit) {
        if(mCacheUnit != null){
            Log.w(BizWrapper.TAG, getAdUnitId() + "[CACHE]:" + mCacheUnit);
        }
        this.mCacheUnit = mCacheUnit;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setVector(List<BizAdvert> mVector) {
        this.mVector = mVector;
    }

    /**
     * Resets the cached child's show state to ST_NONE so bits from an earlier show are not
     * counted, then shows that child with the caller's tag.
     */
    public void showAD(final int iTAG){
        super.showAD(iTAG);
        final String tAdUnitId = getAdUnitId();
        Log.e(BizWrapper.TAG, tAdUnitId + " show is start!");
        final BizAdvert tBiz = getBizUnit(getCacheUnit());
        tBiz.setShowState(BizAdvert.ST_NONE);
        tBiz.showAD(iTAG);
    }

    /**
     * A close from any child clears the cache unit and asks BizMoPub to queue a new load of this
     * whole group by its own id.
     */
    public void showClosed(final String iAdUnitId){

        if(iAdUnitId != null){
            for(int i = 0; i < mVector.size(); i++){
                final BizAdvert tBiz = mVector.get(i);
                if(tBiz.getAdUnitId().equals(iAdUnitId)) {
                    setCacheUnit(null);
                    BizMoPub.getInstance().addLoadTaskAndStart(getAdUnitId());
                    break;
                }
            }
        }
    }

    /**
     * The matching child receives an empty id string, then the cache unit is cleared.
     */
    public void showCompleted(final boolean iSuccess, final String iAdUnitId){
        if(iAdUnitId != null){
            for(int i = 0; i < mVector.size(); i++){
                final BizAdvert tBiz = mVector.get(i);
                if(tBiz.getAdUnitId().equals(iAdUnitId)) {
                    tBiz.showCompleted(iSuccess, "");
                    setCacheUnit(null);
                    break;
                }
            }
        }
    }
}
