/*
 * Holds the shared state of one ad unit: its id and context, the caller tags of the pending load,
 * show and readiness requests, the loading and showing flags, and a bit set of show events.
 * Subclasses supply readiness and completion handling. They call the base loadAD, showAD and
 * isActive first, so the tag is recorded before any SDK call. A tag of -1 means no caller is
 * waiting.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class BizAdvert {

    /**
     * Show-state values are distinct bits, so several events can be held at once in mShowState;
     * for example, ST_SHOW then ST_CLICK give 2 | 32 = 34.
     */
    public static final int ST_NONE = 0;
    public static final int ST_READY = 1;
    public static final int ST_SHOW = 2;
    public static final int ST_ERROR = 4;
    public static final int ST_COMPLETED = 8;
    public static final int ST_CLOSE = 16;
    public static final int ST_CLICK = 32;

    private int mShowState = ST_NONE;

    /**
     * Each tag starts at -1, meaning no caller; completion handlers in subclasses check for -1
     * before reporting back.
     */
    private int mLoaderTAG = -1;
    private int mShowTAG = -1;
    private int mActiveTAG = -1;
    private String mAdUnitId = null;
    private String mAdType = null;
    private boolean mShowing = false;
    private boolean mDowning = false;
    private Activity mCtx = null;

    public BizAdvert(@NonNull final Activity iCtx, @NonNull final String iAdUnitId){
        setAdUnitId(iAdUnitId);
        setCtx(iCtx);
    }

    abstract public boolean isCache(final int iTAG);
    abstract public void loadCompleted(final boolean iSuccess, final String iAdUnitId);
    abstract public void showCompleted(final boolean iSuccess, final String iAdUnitId);

    /**
     * ORs bits in and never clears earlier ones, so setShowState(ST_NONE) is the way to reset
     * before a new show.
     */
    public void addShowState(int state){
        this.mShowState |= state;
    }

    public int getActiveTAG() {
        return mActiveTAG;
    }

    public String getAdType() {
        return mAdType;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public Activity getCtx() {
        return mCtx;
    }

    public int getLoaderTAG() {
        return mLoaderTAG;
    }

    public int getShowState() {
        return mShowState;
    }

    public int getShowTAG() {
        return mShowTAG;
    }

    public boolean isDowning() {
        return mDowning;
    }

    /**
     * True when any bit of the mask is set, so isShowState(ST_SHOW | ST_CLOSE) on state 34 is true
     * through the ST_SHOW bit.
     */
    public boolean isShowState(int state){
        return (mShowState & state) != 0;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void isActive(final int iTAG){
        this.setActiveTAG(iTAG);
    }

    public void loadAD(final int iTAG){
        setLoaderTAG(iTAG);
    }

    public void setActiveTAG(final int activeTAG) {
        this.mActiveTAG = activeTAG;
    }

    public void setAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public void setAdUnitId(String mAdUnitId) {
        this.mAdUnitId = mAdUnitId;
    }

    public void setCtx(Activity mCtx) {
        this.mCtx = mCtx;
    }

    public void setDowning(boolean mDowning) {
        this.mDowning = mDowning;
    }

    public void setLoaderTAG(int mLoaderTAG) {
        this.mLoaderTAG = mLoaderTAG;
    }

    public void setShowState(int mShowState) {
        this.mShowState = mShowState;
    }

    public void setShowTAG(int mShowTAG) {
        this.mShowTAG = mShowTAG;
    }

    public void setShowing(boolean mShowing) {
        this.mShowing = mShowing;
    }

    public void showAD(final int iTAG){
        setShowTAG(iTAG);
    }
}
