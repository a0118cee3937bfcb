/*
 * Runs the tracking stack end to end under Robolectric against one MockWebServer on loopback. A
 * static block reserves a port for DEAD, installs a dispatcher that records each request and then
 * waits on the shared hold latch before answering, starts the server and points the
 * chest.track.get.url property at it before any test launches the app. Tests launch AppActivity,
 * trigger a send, then poll the recorded requests or Robolectric's log through waitFor, since
 * replies and log lines come from other threads. Replacing hold with an unreleased latch keeps a
 * response pending, so the cache can be inspected while a request is in flight.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.AppsFlyerProperties;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.track.TaskExecutor;
import org.cocos2dx.javascript.sdk.chesttrack.track.TrackPostTask;
import org.cocos2dx.javascript.sdk.util.ApkInfos;
import org.cocos2dx.javascript.sdk.util.PropertyUtils;
import org.cocos2dx.javascript.sdk.util.SPHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Tracking as the app joins it: ChestApplication, AppActivity and TrackManager, against a loopback
 * server. Every other host goes through a loopback proxy that refuses (the pom's argLine), so
 * nothing leaves this machine and the date fetch fails as it does offline.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {
    /**
     * Static so the server is started once, in the class initialiser, before any test runs.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because the dispatcher appends from server threads while test threads iterate
     * in find().
     */
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the dispatcher reads it on a server thread; a zero count lets every
     * response go out at once until a test swaps in its own latch.
     */
    private static volatile CountDownLatch hold = new CountDownLatch(0);
    /**
     * Base URL of a port whose socket is closed when the try block ends, so nothing listens there
     * and requests to it fail.
     */
    private static final String DEAD;

    static {
        // Port 0 asks the system for any free port.
        try (ServerSocket s = new ServerSocket(0)) {
            String port = String.valueOf(s.getLocalPort());
            DEAD = "http://127.0.0.1:" + port;
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    requests.add(request);
                    // Waits at most 10 s, so a latch that is never counted down only delays the
                    // reply instead of blocking the server thread for good.
                    hold.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody("ok");
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Set after start() so url() can include the real port; requests from trackUnifiedEvent
        // are then expected on /test.
        System.setProperty("chest.track.get.url", url("/test"));
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A 30 s real-time ceiling, polled every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    private static RecordedRequest awaitRequest(String pathPrefix) throws InterruptedException {
        // find() runs again after the wait; since requests only grow, it returns the first
        // matching request, the same one the condition saw.
        waitFor(pathPrefix, () -> find(pathPrefix) != null);
        return find(pathPrefix);
    }

    private static RecordedRequest find(String pathPrefix) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith(pathPrefix)) return r;
        }
        return null;
    }

    private static boolean logged(String tag, String text) {
        // String.valueOf turns a null message into "null" instead of throwing.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> String.valueOf(l.msg).contains(text));
    }

    private static long count(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> String.valueOf(l.msg).contains(text)).count();
    }

    /** Runs a send off the test thread, so an executor that waits for tasks never queued fails. */
    private static void within5s(Runnable send) throws Exception {
        Executors.newSingleThreadExecutor().submit(send).get(5, TimeUnit.SECONDS);
    }

    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    private static boolean cacheEmpty(Context context) {
        // An empty store means every cached URL has been answered and removed.
        return SPHelper.getAll(context, ChestConstant.SP_LOG_CACHE_NAME).isEmpty();
    }

    @Test
    public void startInitialisesAppsFlyerFacebookFirebaseAndThePropertyFile() {
        AppActivity activity = launch();
        // The dev key the app is built with must reach AppsFlyer's properties.
        assertEquals("YOUR_APPSFLYER_DEV_KEY",
                AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        assertTrue(logged("AppsFlyer_5.4.3", "Initializing AppsFlyer SDK"));
        assertTrue(FacebookSdk.isInitialized());
        // The launch reports package name and version name as Firebase events.
        assertTrue(logged("FirebaseAnalytics", "event App_packageName pn=org.cocos2dx.javascript"));
        assertTrue(logged("FirebaseAnalytics", "event App_versionName pn=1.0"));
        // Start also creates the user property file in the external cache directory.
        assertTrue(new File(ApkInfos.getExternalCacheDir(activity), "Chest_UserProperty.ini").exists());
    }

    @Test
    public void eventsReachFirebaseAppsFlyerAndTheFacebookLogger() throws Exception {
        launch();
        // Debug mode plus APP_EVENTS logging makes the Facebook SDK log each created event, which
        // the assertions below read.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Bundle bundle = new Bundle();
        bundle.putString("lvl", "7");
        TrackManager tracker = TrackManager.getInstance();
        tracker.trackFirebaseLog("level_up", bundle);
        tracker.trackAdBehaviorFirebase("ad_show", "inter");
        tracker.trackFacebookLog("fb_one");
        tracker.trackFacebookLog("fb_two", 2.5);
        tracker.trackFacebookLog("fb_three", 3.5, bundle);

        assertTrue(logged("FirebaseAnalytics", "event level_up lvl=7"));
        // The second argument of trackAdBehaviorFirebase is sent under param1.
        assertTrue(logged("FirebaseAnalytics", "event ad_show param1=inter"));
        // The AppsFlyer line is polled for, while the Firebase and Facebook lines are checked at
        // once.
        waitFor("AppsFlyer event", () -> logged("AppsFlyer_5.4.3", "sendTrackingWithEvent: level_up"));
        String created = "Created app event '{\"_eventName\":\"";
        assertTrue(logged("FacebookSDK.AppEvents", created + "fb_one\""));
        assertTrue(logged("FacebookSDK.AppEvents", created + "fb_two\"") && logged("FacebookSDK.AppEvents", "\"_valueToSum\":2.5"));
        // The bundle's params come before _valueToSum in the logged event JSON.
        assertTrue(logged("FacebookSDK.AppEvents", "\"lvl\":\"7\",\"_valueToSum\":3.5"));
    }

    /** Offline, the date fetch fails; Date, User and InstallDay fall back to the local date. */
    @Test
    public void userPropertiesAreSetOfflineAndKeepTheFirstDateAndVersion() throws Exception {
        AppActivity activity = launch();
        String file = ApkInfos.getExternalCacheDir(activity).getAbsolutePath() + "/Chest_UserProperty.ini";
        // Today's date in the default zone, in the same yyyyMMdd form as the stored property.
        String today = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        // The property lines appear asynchronously, so the test waits for the install day line
        // before checking each pair.
        waitFor("install day", () -> logged("FirebaseAnalytics", "user property icn_installday="));
        for (String set : new String[] {"icn_init_date=" + today, "icn_init_version=1.0",
                "icn_country=US", "icn_user=1", "icn_installday=0"}) {
            // Each pair must be both logged as a Firebase user property and stored in the file; on
            // a first launch icn_user is 1 and icn_installday is 0.
            assertTrue(set, logged("FirebaseAnalytics", "user property " + set));
            String[] kv = set.split("=");
            assertEquals(kv[1], PropertyUtils.getProperty(file, kv[0]));
        }

        TimeZone zone = TimeZone.getDefault();
        // UTC so the expected day count below, taken with LocalDate.now(UTC), matches what the
        // code computes.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // Simulates an older install: the stored first date and version must survive another
            // setUserProperty, icn_user becomes 0 and install day becomes the calendar days since
            // the stored date.
            PropertyUtils.setProperty(file, "icn_init_date", "20200101");
            PropertyUtils.setProperty(file, "icn_init_version", "0.9");
            TrackManager.getInstance().setUserProperty(activity);
            long days = ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 1), LocalDate.now(ZoneOffset.UTC));
            assertEquals("20200101", PropertyUtils.getProperty(file, "icn_init_date"));
            assertEquals("0.9", PropertyUtils.getProperty(file, "icn_init_version"));
            assertEquals("0", PropertyUtils.getProperty(file, "icn_user"));
            assertEquals(String.valueOf(days), PropertyUtils.getProperty(file, "icn_installday"));

            // From the day before the latest spring-forward to today: one hour short of whole days.
            ZoneId dst = ZoneId.of("America/New_York");
            // If New York's latest transition was an autumn overlap, Sydney's latest one is its
            // spring gap, since the two change in opposite seasons.
            if (!dst.getRules().previousTransition(Instant.now()).isGap()) dst = ZoneId.of("Australia/Sydney");
            // The day before the gap, so the span to today includes a 23-hour day; a count of
            // elapsed milliseconds divided by a day would fall one short, while the expected
            // calendar difference does not.
            LocalDate init = dst.getRules().previousTransition(Instant.now()).getDateTimeBefore().toLocalDate().minusDays(1);
            TimeZone.setDefault(TimeZone.getTimeZone(dst));
            PropertyUtils.setProperty(file, "icn_init_date", init.format(DateTimeFormatter.BASIC_ISO_DATE));
            TrackManager.getInstance().setUserProperty(activity);
            assertEquals(String.valueOf(ChronoUnit.DAYS.between(init, LocalDate.now(dst))),
                    PropertyUtils.getProperty(file, "icn_installday"));
        } finally {
            // Restores the zone so later tests see the original default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void singleEventIsCachedUntilItsResponseComes() throws Exception {
        AppActivity activity = launch();
        // An unreleased latch keeps the /single response pending.
        hold = new CountDownLatch(1);
        try {
            // The 5 s limit shows trackSingleEvent returns without waiting for the held response;
            // the space in the value is encoded as '+'.
            within5s(() -> TrackManager.getInstance().trackSingleEvent(activity, url("/single"), params("a", "b c")));
            assertEquals("/single?a=b+c", awaitRequest("/single").getPath());
            // While the response is held, the full URL is the cache key.
            assertTrue(SPHelper.contains(activity, "ChestCache", url("/single?a=b+c")));
        } finally {
            // In finally so a failed assertion still releases the dispatcher.
            hold.countDown();
        }
        // Once the response arrives, the entry is removed.
        waitFor("cache cleared", () -> cacheEmpty(activity));
    }

    /** Each retained URL is resent at launch, and an event after them is not held up. */
    @Test
    public void retainedUrlsAreResentAndLaterEventsStillGoOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String u : new String[] {url("/kept1"), url("/kept2")}) {
            // Seeded before launch with the URL as both key and value, the shape trackSingleEvent
            // leaves in the cache.
            SPHelper.saveStr(app, "ChestCache", u, u);
        }
        AppActivity activity = launch();
        awaitRequest("/kept1");
        awaitRequest("/kept2");
        waitFor("cache cleared", () -> cacheEmpty(app));

        // A new event after the resends must still reach the server within the limit.
        within5s(() -> TrackManager.getInstance().trackSingleEvent(activity, url("/after"), params("n", "1")));
        awaitRequest("/after?n=1");
    }

    @Test
    public void unifiedEventSendsTheAddedParamsToTheTrackUrl() throws Exception {
        AppActivity activity = launch();
        // addTracker returns the manager, so params accumulate in one chain before the unified
        // event is sent.
        within5s(() -> TrackManager.getInstance().addTracker("uid", "u 1").addTracker("ev", "open")
                .trackUnifiedEvent(activity));
        // "/test?" is the path the static block gave the chest.track.get.url property.
        String path = awaitRequest("/test?").getPath();
        assertTrue(path, path.contains("uid=u+1") && path.contains("ev=open"));
    }

    /** A POST task tries three times 1.5 s apart; a later task still has its own tries. */
    @Test
    public void postTaskTriesThreeTimesAndTheNextTaskStillSends() throws Exception {
        launch();
        // The DEAD port, so every try fails.
        String failing = DEAD + "/track";
        new TrackPostTask(failing, params("ev", "lost")).enqueue();
        long start = SystemClock.uptimeMillis();
        // Runs the queued task off the test thread under the 5 s limit.
        within5s(() -> TaskExecutor.getInstance().execute());
        long third = 0;
        // Robolectric's uptime advances only as the main looper idles, so 100 ms steps cover 8 s
        // of simulated time; short real sleeps give the network thread time to log. Tries 1.5 s
        // apart put the third at 2 × 1500 = 3000 ms or later.
        while (SystemClock.uptimeMillis() - start < 8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            if (third == 0 && count("ChestOkHttpManager", "--> POST " + failing) == 3) {
                third = SystemClock.uptimeMillis() - start;
            }
        }
        // Exactly three after 8 s, so there is no fourth try.
        assertEquals(3, count("ChestOkHttpManager", "--> POST " + failing));
        assertTrue("third try at " + third, third >= 3000);

        // The same executor must still send a new task after the failed one has used up its tries.
        new TrackPostTask(url("/track"), params("ev", "open")).enqueue();
        within5s(() -> TaskExecutor.getInstance().execute());
        RecordedRequest sent = awaitRequest("/track");
        // The params go out as a form-encoded body.
        assertEquals("ev=open", sent.getBody().readUtf8());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void stringIsPostedAsJsonAndBodiesAreLogged() throws Exception {
        launch();
        CountDownLatch answered = new CountDownLatch(1);
        // A String body is posted as JSON; the latch is released once the callback reports
        // success.
        ChestOkHttpManager.getInstance().post(url("/json"), "{\"k\":1}", new ChestOkHttpManager.RequestCallBack() {
            @Override
            public void onSuccess(Response response) {
                answered.countDown();
            }

            @Override
            public void onFailed() {
            }
        });
        RecordedRequest sent = awaitRequest("/json");
        assertEquals("application/json; charset=utf-8", sent.getHeader("Content-Type"));
        assertEquals("{\"k\":1}", sent.getBody().readUtf8());
        assertTrue(answered.await(30, TimeUnit.SECONDS));
        assertTrue(logged("ChestOkHttpManager", "{\"k\":1}"));
        // The manager logs the request body and then this success line, matched exactly as it is
        // logged.
        assertTrue(logged("ChestOkHttpManager", "请求方式 post response success"));
    }
}
