/*
 * Drives BizNative's static entry points the way the script bridge does, against an AppActivity
 * launched under Robolectric. Standard output is swapped for an in-memory buffer before each test
 * and restored after, so any script text the bridge prints can be read back as one string. call()
 * passes a JSON request, idles the main looper so posted work runs, then returns everything
 * printed so far. Other tests check side effects directly: Firebase log lines, the offline alert
 * and its exit button, toasts and the stored advertising id.
 */
package org.cocos2dx.javascript.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.util.ShareUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The script side's calls into BizNative, with AppActivity launched from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BizNativeTest {

    /**
     * Kept so restore() can put the real stream back; without it, later tests would print into
     * this test's buffer.
     */
    private final PrintStream stdout = System.out;
    /**
     * Accumulates for the whole test, so call() returns the output of every earlier call too, not
     * only the latest.
     */
    private final ByteArrayOutputStream scripts = new ByteArrayOutputStream();
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs the work the launch posted while System.out is still the real stream, so launch
        // output stays out of the buffer.
        shadowOf(Looper.getMainLooper()).idle();
        // Autoflush makes each println visible to toString() without an explicit flush.
        System.setOut(new PrintStream(scripts, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private String call(String json) {
        BizNative.native_javascript_java(json);
        // Idles the main looper so any reply posted to it is printed before the buffer is read.
        shadowOf(Looper.getMainLooper()).idle();
        return scripts.toString();
    }

    @Test
    public void eventIsTrackedAndAnsweredWithCodeZeroAndTheTag() {
        // Form holds an event name and one value joined by '|'; the Firebase line names that value
        // p1, and the reply echoes Tag 42 with code 0 and an empty string.
        String sent = call("{\"Func\":\"event\",\"Form\":\"level_up|7\",\"Tag\":42}");
        assertTrue(sent, sent.contains("cc.native.native_java_javascript(0,42,\"\")"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(
                log -> log.msg.equals("event level_up p1=7")));
    }

    @Test
    public void resultTextReachesTheScriptAsOneStringLiteral() {
        // The text holds a quote, a backslash and a newline; the expected output escapes each, so
        // the text arrives as one double-quoted literal inside the generated call.
        BizNative.native_java_javascript(1, 8, "say \"hi\" C:\\ads\nend");
        shadowOf(Looper.getMainLooper()).idle();
        String sent = scripts.toString();
        assertTrue(sent, sent.contains("cc.native.native_java_javascript(1,8,\"say \\\"hi\\\" C:\\\\ads\\nend\")"));
    }

    @Test
    public void badJsonMissingTagAndUnknownFuncSendNothing() {
        // Unparseable JSON, a request with no Tag and an unknown Func each print nothing, so the
        // script gets no reply at all.
        assertEquals("", call("{not json"));
        assertEquals("", call("{\"Func\":\"event\",\"Form\":\"x\"}"));
        assertEquals("", call("{\"Func\":\"noSuchFunc\",\"Tag\":3}"));
    }

    @Test
    public void isNetworkOnlineShowsNoAlert() {
        // Robolectric's default active network counts as online here, so the answer is true and no
        // dialog exists.
        assertTrue(BizNative.isNetwork("x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void isNetworkOfflineShowsTheAlertWhoseExitFinishesTheActivity() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetwork report offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        assertFalse(BizNative.isNetwork("x"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The negative button is the exit; clicking it and idling the looper must leave the
        // activity finishing.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showToastShowsTheMessageAndReturnsFalse() {
        // The return value is false even though the toast is shown.
        assertFalse(BizNative.showToast("hello"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getGaidAnswersTheStoredAdvertisingId() {
        // Empty before anything is stored under GAID; after storing, the same call returns the
        // stored string, so the value is read on each call rather than kept from the first.
        assertEquals("", BizNative.getGaid("x"));
        ShareUtils.setStringValue(activity, "GAID", "38400000-8cf0-11bd-b23e-10b96e40000d");
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", BizNative.getGaid("x"));
    }

    @Test
    public void fixedAnswers() {
        // Only one argument is tried, so these pin the current answers: third party and listener
        // true, no interstitial and no rewarded video.
        assertTrue(BizNative.isThirdParty("x"));
        assertTrue(BizNative.initListener("x"));
        assertFalse(BizNative.hasInter("x"));
        assertFalse(BizNative.hasRewardedVideo("x"));
    }
}
