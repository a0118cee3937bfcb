/*
 * Runs MoPub rewarded and interstitial ads for the game and reports results to the JavaScript side
 * through BizNative. getInstance builds the object and runs initBizMoPub, which fills mVector with
 * one BizAdvertVector per ad type and mADS with named groups of unit ids. init then starts the
 * SDK, and onInitializationFinished queues the first loads. Loads run one group at a time through
 * mLoadingQueue and mRunningGroup, and clearTask must free the running slot before handleQueue or
 * addLoadTaskAndStart can start the next group. SDK callbacks are passed to every vector as load
 * results and show states, while showBizAdvert shows the first cached unit of a group or reports
 * failure and queues reloads.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

/**
 * One object serves as the lifecycle hook, the rewarded and interstitial listener and the SDK init
 * listener, so callbacks delivered to it all work on the shared state below.
 */
public class BizMoPub implements SDKInterface,
        MoPubRewardedVideoListener,
        MoPubInterstitial.InterstitialAdListener,
        SdkInitializationListener {

    /**
     * Null until the first getInstance call creates it.
     */
    private static BizMoPub mInstace = null;

    /**
     * Tag that init stores and onInitializationFinished echoes back to JS; it stays -1 until init
     * runs.
     */
    private int mInitTAG = -1;

    /**
     * Unit id that init passes to the SDK configuration.
     */
    private String mInitSource = null;

    /**
     * Group names waiting to load, taken from the front; addLoadTask keeps at most one waiting
     * copy of each name.
     */
    List<String> mLoadingQueue = Collections.synchronizedList(new ArrayList<>());

    /**
     * Group whose load is in progress, or null when idle; while it is set, _LoadTask starts
     * nothing new.
     */
    private String mRunningGroup = null;

    /**
     * Vectors in the order initBizMoPub adds them, rewarded first and then interstitial; every
     * lookup below returns the first match in this order.
     */
    List<BizAdvertVector> mVector = Collections.synchronizedList(new ArrayList<BizAdvertVector>());

    /**
     * Maps a group name to its unit ids; list order is the order in which showBizAdvert tries the
     * units.
     */
    HashMap<String, ArrayList<String>> mADS = new HashMap<>();

    public BizMoPub(){
                         Log.e(BizWrapper.TAG, "BizMoPub");

        // The constructor runs inside getInstance, so these settings are in place before init can
        // start the SDK; the precision value applies to the TRUNCATED mode chosen here.
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);
    }

    /**
     * Starts the front of the queue only when no group is running. Example: idle with queue [rv,
     * ins] makes rv the running group and leaves [ins]; a second call only logs "current loading:
     * rv".
     */
    private void _LoadTask(){
                         Log.w(BizWrapper.TAG, "queue: " + mLoadingQueue.toString());

        if(mRunningGroup == null){
            if(mLoadingQueue.size() > 0){
                mRunningGroup = mLoadingQueue.remove(0);
                             Log.w(BizWrapper.TAG, "start load: " + mRunningGroup);

                // Queue loads use tag -1 rather than a caller's tag.
                loadBizAdvert(mRunningGroup, -1);
            }
        }
        else{
                         Log.w(BizWrapper.TAG, "current loading: " + mRunningGroup);
        }
    }

    /**
     * After initBizMoPub, the first vector is the rewarded one, so this returns the first rewarded
     * unit. It returns null when there is no vector or the first vector has no units.
     */
    private String _initUnit(){
        if(mVector.size() > 0){
            BizAdvertVector bizAdvertVector = mVector.get(0);
            if(bizAdvertVector.getVector().size() > 0){
                BizAdvert bizAdvert = bizAdvertVector.getVector().get(0);
                return bizAdvert.getAdUnitId();
            }
        }
        return null;
    }

    /**
     * The first call builds the object and fills its vectors and groups; later calls return the
     * same object.
     */
    public static BizMoPub getInstance(){
        if(mInstace == null){
            mInstace = new BizMoPub();
            mInstace.initBizMoPub();
        }
        return mInstace;
    }

    /**
     * A null group is ignored. Only waiting names are checked, so the group held in mRunningGroup
     * can be queued again. This only appends; nothing starts here.
     */
    public void addLoadTask(String group){
        if(group == null){
            return;
        }

        boolean inqueue = false;
        for(int i=0; i< mLoadingQueue.size(); i++){
            String item = mLoadingQueue.get(i);
            if(group.equals(item)){
                inqueue = true;
                break;
            }
        }

        if(inqueue == false) {
            mLoadingQueue.add(group);
                         Log.w(BizWrapper.TAG, group + " enter queue!!");
        }
        else{
                         Log.w(BizWrapper.TAG, group + " is in queue!!");
        }
    }

    public void addLoadTaskAndStart(String group){
        if(group == null){
            return;
        }

        // _LoadTask runs right after this; it starts the oldest waiting group, which may be a
        // different one.
        addLoadTask(group);

        _LoadTask();
    }

    /**
     * Sends 1 to JS with the caller's tag when any unit of the group is cached in its vector,
     * otherwise 0; an unknown group or one with no cached unit sends 0. For "ins", the three
     * interstitial units are checked in order and the first cached one ends the loop.
     */
    public void cacheBizAdvert(String group, int tag){

        boolean ready = false;
        ArrayList<String> group_unitIds = mADS.get(group);
        if(group_unitIds != null) {
            for (int i = 0; i < group_unitIds.size(); i++) {
                String unitid = group_unitIds.get(i);
                // Finds the vector that holds this unit; whether it is cached is asked next.
                BizAdvertVector bizAdvertVector = getBizAdvertVector(unitid);
                if (bizAdvertVector != null) {
                    boolean isready = bizAdvertVector.isCacheUnit(unitid);
                    if (isready) {
                        ready = true;
                        break;
                    }
                }
            }
        }

        if(ready){
                BizNative.native_java_javascript(1, tag, "");
        }
        else{
                BizNative.native_java_javascript(0, tag, "");
        }

    }

    /**
     * Frees the running slot. The queue does not advance here; it waits for the next handleQueue
     * or addLoadTaskAndStart call.
     */
    public void clearTask(){
        mRunningGroup = null;
    }

    /**
     * Asks each vector in turn and returns the first non-null BizAdvert; returns null when no
     * vector knows the unit.
     */
    public BizAdvert findBizAdvert(String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            BizAdvert bizAdvert = bizAdvertVector.getBizUnit(unit);
            if(bizAdvert != null){
                return bizAdvert;
            }
        }
        return null;
    }

    /**
     * Returns the first vector whose isCantain accepts the unit, or null.
     */
    public BizAdvertVector getBizAdvertVector(String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector.isCantain(unit)){
                return bizAdvertVector;
            }
        }
        return null;
    }

    public String getInitSource() {
        return mInitSource;
    }

    public int getInitTAG() {
        return mInitTAG;
    }

    /**
     * Advances the queue, usually after clearTask has freed the running slot.
     */
    public void handleQueue(){
        _LoadTask();
    }

    /**
     * If no unit is configured, this logs and returns; the tag and source stay unchanged and the
     * SDK is not started.
     */
    public void init(int tag){

        String initUnit = _initUnit();
        if(initUnit == null){
                         Log.e(BizWrapper.TAG, "init error!");
            return;
        }

                         Log.e(BizWrapper.TAG, "init= ["+initUnit+"]");

        setInitTAG(tag);
        setInitSource(initUnit);
        init(tag, initUnit);
    }


    /**
     * Must run before init(int) or any group lookup, because those read mVector and mADS.
     */
    public void initBizMoPub(){

        // rv

        BizAdvertVector vector = new BizAdvertVector(AppActivity.app, BizWrapper.REWARDED_VIDEO);
        mVector.add(vector);

        String UNIT_ID_1 = "YOUR_REWARDED_AD_UNIT_ID_1"; // rv
        vector.addBizUnit(UNIT_ID_1, BizWrapper.REWARDED_VIDEO);

        String UNIT_ID_2 = "YOUR_REWARDED_AD_UNIT_ID_2"; // rv
        vector.addBizUnit(UNIT_ID_2, BizWrapper.REWARDED_VIDEO);

        String UNIT_ID_5 = "YOUR_REWARDED_AD_UNIT_ID_3"; // rv
        vector.addBizUnit(UNIT_ID_5, BizWrapper.REWARDED_VIDEO);

        // inters

        BizAdvertVector vector_inter = new BizAdvertVector(AppActivity.app, BizWrapper.INTERSTITIAL);
        mVector.add(vector_inter);

        String UNIT_ID_1i = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";  // inters
        vector_inter.addBizUnit(UNIT_ID_1i, BizWrapper.INTERSTITIAL);

        String UNIT_ID_2i = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";  // inters
        vector_inter.addBizUnit(UNIT_ID_2i, BizWrapper.INTERSTITIAL);

        String UNIT_ID_5i = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";  // inters
        vector_inter.addBizUnit(UNIT_ID_5i, BizWrapper.INTERSTITIAL);



        // groups

        mADS.put("unlock", new ArrayList<String>());
        mADS.put("ins", new ArrayList<String>());

        mADS.put("double", new ArrayList<String>());
        mADS.put("lotto", new ArrayList<String>());
        mADS.put("slot", new ArrayList<String>());

        // Every group except "ins" alternates rewarded and interstitial units, rewarded first. For
        // "unlock", showBizAdvert tries rewarded 1, interstitial 1, rewarded 2 and so on.
        mADS.get("unlock").add(UNIT_ID_1);
        mADS.get("unlock").add(UNIT_ID_1i);
        mADS.get("unlock").add(UNIT_ID_2);
        mADS.get("unlock").add(UNIT_ID_2i);
        mADS.get("unlock").add(UNIT_ID_5);
        mADS.get("unlock").add(UNIT_ID_5i);

        mADS.get("double").add(UNIT_ID_1);
        mADS.get("double").add(UNIT_ID_1i);
        mADS.get("double").add(UNIT_ID_2);
        mADS.get("double").add(UNIT_ID_2i);
        mADS.get("double").add(UNIT_ID_5);
        mADS.get("double").add(UNIT_ID_5i);

        mADS.get("lotto").add(UNIT_ID_1);
        mADS.get("lotto").add(UNIT_ID_1i);
        mADS.get("lotto").add(UNIT_ID_2);
        mADS.get("lotto").add(UNIT_ID_2i);
        mADS.get("lotto").add(UNIT_ID_5);
        mADS.get("lotto").add(UNIT_ID_5i);

        mADS.get("slot").add(UNIT_ID_1);
        mADS.get("slot").add(UNIT_ID_1i);
        mADS.get("slot").add(UNIT_ID_2);
        mADS.get("slot").add(UNIT_ID_2i);
        mADS.get("slot").add(UNIT_ID_5);
        mADS.get("slot").add(UNIT_ID_5i);

        // "ins" holds only the three interstitial units.
        mADS.get("ins").add(UNIT_ID_1i);
        mADS.get("ins").add(UNIT_ID_2i);
        mADS.get("ins").add(UNIT_ID_5i);

    }

    /**
     * A unit counts as completed once any vector holds show state ST_COMPLETED, the state set
     * from onRewardedVideoCompleted.
     */
    public boolean isCompleted(String unit){
        // ret only ever changes from false to true; the loop keeps visiting the remaining vectors,
        // but nothing resets ret.
        boolean ret = false;

        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector != null){
                if(ret || bizAdvertVector.checkShowState(BizAdvert.ST_COMPLETED, unit)){
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * Compares the group name with each vector's getAdUnitId and loads only the first match. If
     * none matches, nothing loads, and the name that _LoadTask put in mRunningGroup stays there
     * until clearTask.
     */
    public void loadBizAdvert(String group, int tag){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector.getAdUnitId().equals(group)){
                bizAdvertVector.loadAD(tag);
                break;
            }
        }
    }

    /**
     * Passes the result to every non-null vector along with the unit id; no vector is filtered out
     * here.
     */
    public void loadCompleted(boolean success, String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector != null){
                bizAdvertVector.loadCompleted(success, unit);
            }
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Each lifecycle method below forwards to the MoPub call of the same name.
        MoPub.onBackPressed(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        MoPub.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        MoPub.onDestroy(activity);
    }

    /**
     * Runs when the SDK reports it is ready. It first answers the pending init call with 1 and the
     * stored tag, then registers for rewarded callbacks.
     */
    @Override
    public void onInitializationFinished() {
                         Log.e(BizWrapper.TAG, "SDK initialized.");

        new MoPubConversionTracker(AppActivity.app).reportAppOpen();

        MoPubRewardedVideos.setRewardedVideoListener(this);

        BizNative.native_java_javascript(1, getInitTAG(), " ");

        // start loading the rewarded and interstitial groups
        addLoadTaskAndStart(BizWrapper.REWARDED_VIDEO);

        addLoadTaskAndStart(BizWrapper.INTERSTITIAL);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                         Log.e(BizWrapper.TAG, "onInterstitialClicked：" + interstitial.getAdUnitId());
        // The click is recorded as a show state; it reports nothing to JS here.
        pushShowState(BizAdvert.ST_CLICK, interstitial.getAdUnitId());
    }

    /**
     * A dismissed interstitial always counts as a successful show. ST_CLOSE is recorded first,
     * then the success result, then showClosed.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                         Log.e(BizWrapper.TAG, "onInterstitialDismissed");

        // Tracking events are named by type prefix (I_ or R_), the unit id and a suffix: fill,
        // nof, shed, clo or com.
        String resultDismissed = "I_" + interstitial.getAdUnitId() + "_clo";
                             TrackManager.getInstance().trackFirebaseLog(resultDismissed, null);

        pushShowState(BizAdvert.ST_CLOSE, interstitial.getAdUnitId());
        showCompleted(true, interstitial.getAdUnitId());

        showClosed(interstitial.getAdUnitId());
    }

    /**
     * One callback covers both load and show failures. isDowning selects the load-failure path and
     * isShowing the show-failure path; a unit that is in neither state, or that no vector knows,
     * is only logged.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                         Log.e(BizWrapper.TAG, "onInterstitialFailed：" + interstitial.getAdUnitId());
                         Log.e(BizWrapper.TAG, "onInterstitialFailed："+errorCode);

        BizAdvert bizAdvert = findBizAdvert(interstitial.getAdUnitId());
        if(bizAdvert != null){

            if(bizAdvert.isDowning()){
                String resultFail = "I_" + interstitial.getAdUnitId() + "_nof";
                                     TrackManager.getInstance().trackFirebaseLog(resultFail, null);

                // Reports the failed load so the vectors can update their load state.
                loadCompleted(false, interstitial.getAdUnitId());
            }
            else if(bizAdvert.isShowing()){
                pushShowState(BizAdvert.ST_ERROR, interstitial.getAdUnitId());
                // Sends a failed show result; showClosed is not called on this path.
                showCompleted(false, interstitial.getAdUnitId());
            }
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                         Log.e(BizWrapper.TAG, "onInterstitialLoaded：" + interstitial.getAdUnitId());

        String resultLoaded = "I_" + interstitial.getAdUnitId() + "_fill";
                             TrackManager.getInstance().trackFirebaseLog(resultLoaded, null);


        // Passes the successful load to every vector.
        loadCompleted(true, interstitial.getAdUnitId());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
                         Log.e(BizWrapper.TAG, "onInterstitialShown：" + interstitial.getAdUnitId());

        String rvString = "I_" + interstitial.getAdUnitId() + "_shed";
                             TrackManager.getInstance().trackFirebaseLog(rvString, null);

        // Records that the ad is on screen.
        pushShowState(BizAdvert.ST_SHOW, interstitial.getAdUnitId());
    }

    @Override
    public void onPause(Activity activity) {
        MoPub.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        MoPub.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        MoPub.onResume(activity);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {

                         Log.e(BizWrapper.TAG, "onRewardedVideoClicked:"+adUnitId);
        // Records the click as a show state only.
        pushShowState(BizAdvert.ST_CLICK, adUnitId);
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoClosed:"+adUnitId);

        String rvString = "R_" + adUnitId + "_clo";
                             TrackManager.getInstance().trackFirebaseLog(rvString, null);

        // ST_CLOSE goes in before isCompleted is asked; the result is then reported, and
        // showClosed runs last.
        pushShowState(BizAdvert.ST_CLOSE, adUnitId);

        // A rewarded close is a success only if the completed callback (ST_COMPLETED) came first.
        if(isCompleted(adUnitId)){
            showCompleted(true, adUnitId);
        }
        else{
            showCompleted(false, adUnitId);
        }
        showClosed(adUnitId);
    }

    /**
     * One call can credit several units; each gets ST_COMPLETED, which a later close of that unit
     * reads as success.
     */
    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoCompleted:");
        for(Iterator<String> it = adUnitIds.iterator(); it.hasNext();){
            String unit = it.next();
            String rvString = "R_" + unit + "_com";
                                 TrackManager.getInstance().trackFirebaseLog(rvString, null);
            pushShowState(BizAdvert.ST_COMPLETED, unit);
        }
    }

    /**
     * Follows the same load or show split as onInterstitialFailed.
     */
    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoLoadFailure:"+adUnitId);
                         Log.e(BizWrapper.TAG, "onRewardedVideoLoadFailure:"+errorCode);

        BizAdvert bizAdvert = findBizAdvert(adUnitId);
        if(bizAdvert != null){

            if(bizAdvert.isDowning()){
                String rvString = "R_" + adUnitId + "_nof";
                                     TrackManager.getInstance().trackFirebaseLog(rvString, null);

                loadCompleted(false, adUnitId);
            }
            else if(bizAdvert.isShowing()){
                pushShowState(BizAdvert.ST_ERROR, adUnitId);
                showCompleted(false, adUnitId);
            }
        }
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoLoadSuccess:"+adUnitId);

        String rvString = "R_" + adUnitId + "_fill";
                             TrackManager.getInstance().trackFirebaseLog(rvString, null);

        loadCompleted(true, adUnitId);
    }

    /**
     * A playback error reports a failed show without calling showClosed.
     */
    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoPlaybackError:"+adUnitId);
                         Log.e(BizWrapper.TAG, "onRewardedVideoPlaybackError:"+errorCode);


        pushShowState(BizAdvert.ST_ERROR, adUnitId);

        showCompleted(false, adUnitId);
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
                         Log.e(BizWrapper.TAG, "onRewardedVideoStarted:"+adUnitId);

        String rvString = "R_" + adUnitId + "_shed";
                             TrackManager.getInstance().trackFirebaseLog(rvString, null);

        // Records that the rewarded ad has started.
        pushShowState(BizAdvert.ST_SHOW, adUnitId);
    }

    @Override
    public void onStart(Activity activity) {
        MoPub.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        MoPub.onStop(activity);
    }

    /**
     * Passes the state event to every non-null vector; each vector gets the unit id as given.
     */
    public void pushShowState(int event, String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector != null){
                bizAdvertVector.addShowState(event, unit);
            }
        }
    }

    public void setInitSource(String source) {
        mInitSource = source;
    }

    public void setInitTAG(int TAG) {
        mInitTAG = TAG;
    }

    /**
     * Walks the group's units in list order and shows the first cached one with the caller's tag,
     * then stops. groupids collects each vector seen, and its map keys drop duplicates. Example:
     * "unlock" with nothing cached collects both vectors, sends 0 with a message to JS, then
     * queues both for loading. An unknown group sends 0 and queues nothing.
     */
    public void showBizAdvert(String group, int tag){
        ArrayList<String> group_units = mADS.get(group);

        HashMap<String, Integer> groupids = new HashMap<>();

        boolean shown = false;

        if(group_units != null){
            for(int i=0; i<group_units.size(); i++){
                String unit = group_units.get(i);
                BizAdvertVector bizAdvertVecotr = getBizAdvertVector(unit);
                if(bizAdvertVecotr != null){

                    // The vector's id, not the unit id, is stored, because the load queue and
                    // loadBizAdvert work with vector ids.
                    groupids.put(bizAdvertVecotr.getAdUnitId(), 1);

                    boolean isCache = bizAdvertVecotr.isCacheUnit(unit);
                    if(isCache){

                        // Touch is blocked while the ad opens. AppActivity clears the flag when
                        // the game resumes.
                        AppActivity.app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        bizAdvertVecotr.showAD(tag);
                        Log.w(BizWrapper.TAG, group + "show starting!");

                        shown = true;
                        break;
                    }
                }
            }
        }

        if(!shown){
            Log.e(BizWrapper.TAG, group + "has no unit cache!!");
            BizNative.native_java_javascript(0, tag, "has no unit cache");

            // queue loading for every group seen above
            Set<String> set = groupids.keySet();
            for(Iterator<String> i = set.iterator(); i.hasNext();){
                String name = i.next();
                // Each name is queued, and the queue is started if it is idle; names already
                // waiting are not added twice.
                BizMoPub.getInstance().addLoadTaskAndStart(name);
            }
        }
    }

    /**
     * Passes the close to every non-null vector.
     */
    public void showClosed(String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector != null){
                bizAdvertVector.showClosed(unit);
            }
        }
    }

    /**
     * Passes the show result to every non-null vector.
     */
    public void showCompleted(boolean success, String unit){
        for(int i=0; i<mVector.size(); i++){
            BizAdvertVector bizAdvertVector = mVector.get(i);
            if(bizAdvertVector != null){
                bizAdvertVector.showCompleted(success, unit);
            }
        }
    }

    /**
     * Sets the tag and source itself, so it works when called directly as well as through
     * init(int).
     */
    public void init(int tag, String initUnit){
                         Log.e(BizWrapper.TAG, "init= ["+initUnit+"]");

        setInitTAG(tag);
        setInitSource(initUnit);

        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(
                getInitSource()
        );

        // With these settings the SDK is keyed by the unit id, legitimate interest is not allowed,
        // and logging is at INFO level.
        configBuilder.withLegitimateInterestAllowed(false);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);

        getInitTAG();
        getInitSource();
        // Passing this as the listener makes the SDK call onInitializationFinished when it is
        // ready.
        MoPub.initializeSdk(AppActivity.app, configBuilder.build(), this);
    }
}
