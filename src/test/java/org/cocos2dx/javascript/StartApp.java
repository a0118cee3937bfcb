package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test (the default test run leaves it out): launches the app under Robolectric
 * from its manifest and plays the JS engine's part and no more. Each line of the input file
 * (-Dstart.input, default start.txt beside this file) is `methodName argument`: the BizNative
 * static method of that name is called with the argument and what it returns is printed; then the
 * main looper runs, delayed posts too, up to a bound. The engine stand-in prints each script sent
 * back to JS, and every tracked event is printed from Logcat.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Virtual time advanced per run. Posts due later than this stay queued.
     */
    private static final Duration BOUND = Duration.ofSeconds(30);
    /**
     * Log lines already printed, so each run prints only new ones.
     */
    private int logsShown;

    @Test
    public void start() throws Exception {
        String input = System.getProperty("start.input", "src/test/java/org/cocos2dx/javascript/start.txt");
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs work posted during launch before the first input line.
        runLooper();
        for (String line : Files.readAllLines(Paths.get(input))) {
            if (line.trim().isEmpty()) continue;
            // Only the first space splits. The rest of the line, spaces included, is one argument,
            // and a line without a space passes "".
            int space = line.indexOf(' ');
            String method = space < 0 ? line : line.substring(0, space);
            String argument = space < 0 ? "" : line.substring(space + 1);
            System.out.println("> " + method + " " + argument);
            // Only public static BizNative methods taking one String can be named. Any other name
            // throws and ends the run.
            Object result = BizNative.class.getMethod(method, String.class).invoke(null, argument);
            System.out.println("< " + result);
            runLooper();
        }
    }

    private void runLooper() {
        shadowOf(Looper.getMainLooper()).idleFor(BOUND);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size())) {
            // Only the FirebaseAnalytics tag counts as a tracked event.
            if (log.tag.equals("FirebaseAnalytics")) {
                System.out.println("tracked: " + log.msg);
            }
        }
        logsShown = logs.size();
    }
}
