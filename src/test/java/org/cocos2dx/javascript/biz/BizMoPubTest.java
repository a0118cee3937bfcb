/*
 * Tests the rewarded and interstitial ad waterfall by launching AppActivity, sending JSON commands
 * through BizNative.native_javascript_java and reading three outputs: answers printed to
 * System.out, event names logged under the FirebaseAnalytics tag, and the window's touch flag.
 * Load failures and early ends are produced by calling BizMoPub's callbacks directly, and the main
 * looper is idled to let queued loads and answers run.
 */
package org.cocos2dx.javascript.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The MoPub ad waterfall, driven from the script side with AppActivity running. */
@RunWith(RobolectricTestRunner.class)
public class BizMoPubTest {

    /**
     * Unit ids in the order the waterfall tries them; the tests fail them in this order to move on
     * to the next one.
     */
    private static final String RV1 = "YOUR_REWARDED_AD_UNIT_ID_1";
    private static final String RV2 = "YOUR_REWARDED_AD_UNIT_ID_2";
    private static final String RV3 = "YOUR_REWARDED_AD_UNIT_ID_3";
    private static final String INS1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private static final String INS2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private static final String INS3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";

    private final PrintStream stdout = System.out;
    /**
     * Collects what BizNative prints; assertAnswered searches it for the call sent back to the
     * script side.
     */
    private final ByteArrayOutputStream scripts = new ByteArrayOutputStream();
    private ActivityController<AppActivity> controller;
    private BizMoPub mopub;

    @Before
    public void launch() throws Exception {
        // BizMoPub is a process-wide singleton: each test starts from the one its AppActivity makes.
        Field instance = BizMoPub.class.getDeclaredField("mInstace");
        instance.setAccessible(true);
        instance.set(null, null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        mopub = BizMoPub.getInstance();
        ShadowLog.clear();
        // Redirected only after launch, so scripts holds output from this test's own commands;
        // restore puts System.out back.
        System.setOut(new PrintStream(scripts, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tag is echoed back as the second argument of the answer, which is how assertAnswered matches
     * a command to its reply.
     */
    private void script(String func, String form, int tag) {
        BizNative.native_javascript_java(
                "{\"Func\":\"" + func + "\",\"Form\":\"" + form + "\",\"Tag\":" + tag + "}");
    }

    private void assertAnswered(int cb, int tag, String msg) {
        String sent = scripts.toString();
        // The first argument is the result, 1 or 0; the third is the message, such as a unit id or
        // a reason.
        String call = String.format("cc.native.native_java_javascript(%d,%d,\"%s\")", cb, tag, msg);
        assertTrue(call + " not in:\n" + sent, sent.contains(call));
    }

    /**
     * Takes the first word after "event " in each FirebaseAnalytics line, in log order, so tests
     * can compare event sequences.
     */
    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event ")) {
                names.add(item.msg.substring(6).split(" ")[0]);
            }
        }
        return names;
    }

    private void initSDK() {
        script("initSDK", "", 1);
        idle();
    }

    private void failRewarded(String... units) {
        for (String unit : units) {
            mopub.onRewardedVideoLoadFailure(unit, MoPubErrorCode.NO_FILL);
        }
    }

    private void failInterstitials(String... units) {
        for (String unit : units) {
            // The failure callback learns the unit from a new MoPubInterstitial built with that
            // unit id.
            mopub.onInterstitialFailed(new MoPubInterstitial(AppActivity.app, unit), MoPubErrorCode.NO_FILL);
        }
    }

    @Test
    public void initSdkAnswersThenLoadsRewardedThenInterstitialOneGroupAtATime() {
        // initSDK answers 1 with a single space at once. The rewarded group then loads completely,
        // ending with lt_rv, before the interstitial group's request begins.
        initSDK();

        assertEquals(RV1, mopub.getInitSource());
        assertAnswered(1, 1, " ");
        assertEquals(Arrays.asList(
                "R_" + RV1 + "_req", "R_" + RV1 + "_fill", "lt_" + RV1, "lt_rv",
                "I_" + INS1 + "_req", "I_" + INS1 + "_fill", "lt_" + INS1, "lt_ins"), events());
    }

    @Test
    public void loadAdAnswersOneWhenAUnitFillsAndZeroWhenAllFailThenRetriesTenSecondsLater() {
        initSDK();
        script("loadAD", "rv", 5);
        idle();
        assertAnswered(1, 5, "");

        script("loadAD", "ins", 6);
        // All three interstitial units failing answers 0, logs the last unit's nof event and
        // leaves nothing cached, so checkCache still answers 0.
        failInterstitials(INS1, INS2, INS3);
        assertAnswered(0, 6, "");
        assertTrue(events().contains("I_" + INS3 + "_nof"));
        idle();
        script("checkCache", "ins", 7);
        assertAnswered(0, 7, "");

        // The failed group is retried 10 s later; idling that long lets it load, and checkCache
        // then answers 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        script("checkCache", "ins", 8);
        assertAnswered(1, 8, "");
    }

    @Test
    public void failedLoadMovesToTheNextUnitAndIgnoresCallbacksForOtherUnits() {
        initSDK();
        script("loadAD", "rv", 5);
        // The stand-in's answer for RV1 is still queued; it comes after RV1 has failed.
        failRewarded(RV1);
        idle();

        // RV1's failure advances the group to RV2. RV2 is requested, becomes the first cache
        // entry's unit and answers the pending loadAD with 1.
        assertTrue(events().contains("R_" + RV2 + "_req"));
        assertEquals(RV2, mopub.mVector.get(0).getCacheUnit());
        assertAnswered(1, 5, "");
    }

    @Test
    public void checkCacheAnswersWhetherAUnitOfTheShowGroupIsCached() {
        // Before initSDK nothing is cached, and an unknown group answers 0 just like an empty one;
        // after init, lotto has a cached unit.
        script("checkCache", "double", 2);
        assertAnswered(0, 2, "");
        script("checkCache", "nosuchgroup", 3);
        assertAnswered(0, 3, "");

        initSDK();
        script("checkCache", "lotto", 4);
        assertAnswered(1, 4, "");
    }

    @Test
    public void rewardedShowBlocksTouchAnswersItsUnitReloadsAndResumeLiftsTheBlock() {
        initSDK();
        // showAD sets FLAG_NOT_TOUCHABLE immediately, before any of the show's callbacks run on
        // the looper.
        script("showAD", "unlock", 7);
        int flags = AppActivity.app.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        idle();

        assertAnswered(1, 7, RV1);
        List<String> events = events();
        // From the show event on, the order is show, shown, completed and closed, then a reload of
        // the same unit that fills, so checkCache answers 1 right afterwards.
        List<String> shown = events.subList(events.indexOf("R_" + RV1 + "_sh"), events.size());
        assertEquals(Arrays.asList("R_" + RV1 + "_sh", "R_" + RV1 + "_shed", "R_" + RV1 + "_com",
                "R_" + RV1 + "_clo", "R_" + RV1 + "_req", "R_" + RV1 + "_fill"), shown.subList(0, 6));
        script("checkCache", "unlock", 8);
        assertAnswered(1, 8, "");

        // Pausing and resuming runs AppActivity.onResume, which lifts the touch block.
        controller.pause().resume();
        flags = AppActivity.app.getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
    }

    @Test
    public void rewardedAnswersZeroUnlessStartedAndCompletedBeforeClose() {
        initSDK();
        script("showAD", "unlock", 10);
        // Closing before completion answers 0 with an empty message.
        mopub.onRewardedVideoClosed(RV1);
        assertAnswered(0, 10, "");
        idle();

        script("showAD", "unlock", 11);
        // No idle has run, so the show never started; completing and closing anyway answers 0 with
        // "illegal operation".
        mopub.onRewardedVideoCompleted(Collections.singleton(RV1), new MoPubReward());
        mopub.onRewardedVideoClosed(RV1);
        assertAnswered(0, 11, "illegal operation");
        idle();

        script("showAD", "unlock", 12);
        // A playback error answers 0 with an empty message.
        mopub.onRewardedVideoPlaybackError(RV1, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        assertAnswered(0, 12, "");
    }

    @Test
    public void interstitialAnswersOneWhenDismissedAndZeroWhenTheShowFails() {
        initSDK();
        script("showAD", "ins", 8);
        idle();
        // An interstitial answers with the unit it showed, INS1 here, after its close event.
        assertAnswered(1, 8, INS1);
        assertTrue(events().containsAll(Arrays.asList(
                "I_" + INS1 + "_sh", "I_" + INS1 + "_shed", "I_" + INS1 + "_clo")));

        script("showAD", "ins", 9);
        // A failure reported through the same callback during a show answers that show with 0.
        failInterstitials(INS1);
        assertAnswered(0, 9, "");
    }

    @Test
    public void showWithNothingCachedAnswersZeroAndLoadsEveryGroupOfTheShowGroup() {
        initSDK();
        script("loadAD", "rv", 20);
        // Every unit of both groups fails, so unlock has nothing cached; the log is cleared so
        // only events caused by the show remain.
        failRewarded(RV1, RV2, RV3);
        script("loadAD", "ins", 21);
        failInterstitials(INS1, INS2, INS3);
        idle();
        ShadowLog.clear();

        script("showAD", "unlock", 22);
        // With no cached unit the show answers 0 with "has no unit cache" and starts loading both
        // the rewarded and the interstitial group, which fill within one idle pass.
        assertAnswered(0, 22, "has no unit cache");
        idle();
        // Well before the 10 s retry, so both groups load because of the show.
        assertTrue(events().containsAll(Arrays.asList("R_" + RV1 + "_fill", "I_" + INS1 + "_fill")));
        script("checkCache", "unlock", 23);
        assertAnswered(1, 23, "");
    }
}
