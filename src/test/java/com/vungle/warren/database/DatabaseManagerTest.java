/*
 * Runs DatabaseManager against a Robolectric application database, with a single-thread executor
 * for background work and a list that collects callbacks instead of running them. Synchronous
 * checks wait on the returned futures. Callback checks shut the executor down, confirm no callback
 * has run yet, then run the collected callbacks on the test thread. A SQLite trigger that aborts
 * inserts of status-2 reports is used to make writes fail.
 */
package com.vungle.warren.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Report;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private ExecutorService background;
    /**
     * Synchronized because the background thread adds to it, and the test thread reads it
     * afterwards.
     */
    private final List<Runnable> posted = Collections.synchronizedList(new ArrayList<Runnable>());
    /**
     * Touched only on the test thread, because callbacks run from posted inside drainBackground.
     */
    private final List<Object> results = new ArrayList<>();
    private DatabaseManager db;

    @Before
    public void setUp() {
        background = Executors.newSingleThreadExecutor();
        db = new DatabaseManager(RuntimeEnvironment.getApplication(), background, posted::add);
    }

    @After
    public void tearDown() {
        background.shutdownNow();
        db.dbHelper.close();
    }

    /**
     * Waits on each save's future, so later loads see the rows.
     */
    private void save(Object... models) throws Exception {
        for (Object model : models) {
            db.save(model).get();
        }
    }

    /**
     * Any insert of a report row with status 2 aborts, so saving a report as status 2 fails while
     * other statuses still save.
     */
    private void refuseReportStatus2() {
        db.dbHelper.getWritableDatabase().execSQL("CREATE TRIGGER refuse BEFORE INSERT ON report"
                + " WHEN NEW.status = 2 BEGIN SELECT RAISE(ABORT, 'refused'); END");
    }

    /**
     * shutdown followed by awaitTermination lets every queued job finish. results must still be
     * empty, which shows callbacks were only posted; running posted then delivers them in order.
     */
    private void drainBackground() throws InterruptedException {
        background.shutdown();
        assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
        assertTrue(results.isEmpty());
        for (Runnable runnable : posted) {
            runnable.run();
        }
    }

    private final DatabaseManager.SaveCallback saveCallback = new DatabaseManager.SaveCallback() {
        @Override
        public void onSaved() {
            results.add("saved");
        }

        @Override
        public void onError(Exception exception) {
            results.add(exception);
        }
    };

    @Test
    public void findsTheUnexpiredAdOfThePlacementPreferringState1() throws Exception {
        // Expiry is in seconds. Among pl's rows, expired and played (state 2) are skipped and
        // ready (state 1) is chosen over waiting (state 0), while pl2's row never matches. Once
        // ready is saved again with state 3, the lookup falls back to waiting, and an unknown
        // placement gives null.
        long now = System.currentTimeMillis() / 1000;
        save(new Advertisement("waiting", "pl", 0, now + 600),
                new Advertisement("expired", "pl", 1, now - 1),
                new Advertisement("other", "pl2", 1, now + 600),
                new Advertisement("played", "pl", 2, now + 600),
                new Advertisement("ready", "pl", 1, now + 600));
        assertEquals("ready", db.findValidAd("pl").get().getId());
        save(new Advertisement("ready", "pl", 3, now + 600));
        assertEquals("waiting", db.findValidAd("pl").get().getId());
        assertNull(db.findValidAd("none").get());
    }

    @Test
    public void pendingReportsAreHandedOutOnceWithStatus2() throws Exception {
        // Reports with status 1 and 3 are handed out and stored as status 2; r2 with status 0 is
        // left at 0, so a second call finds nothing.
        save(new Report("r1", 1), new Report("r2", 0), new Report("r3", 3));
        List<Report> pending = db.loadPendingReports().get();
        assertEquals(2, pending.size());
        for (Report report : pending) {
            assertEquals(2, report.getStatus());
            assertEquals(2, db.load(report.getId(), Report.class).getStatus());
        }
        assertEquals(0, db.load("r2", Report.class).getStatus());
        assertTrue(db.loadPendingReports().get().isEmpty());
    }

    @Test
    public void updateMarksEveryReportStatus2() throws Exception {
        save(new Report("r1", 0), new Report("r2", 3));
        // Every report is marked whatever its status, and both are returned.
        assertEquals(2, db.updateReports().get().size());
        for (Report report : db.loadAll(Report.class)) {
            assertEquals(2, report.getStatus());
        }
    }

    @Test
    public void failedReportSaveReturnsNull() throws Exception {
        // With the trigger in place, marking fails, both methods return null and r1 keeps status
        // 1.
        save(new Report("r1", 1));
        refuseReportStatus2();
        assertNull(db.loadPendingReports().get());
        assertNull(db.updateReports().get());
        assertEquals(1, db.load("r1", Report.class).getStatus());
    }

    @Test
    public void saveCallbacksRunOnTheCallbackExecutor() throws Exception {
        // r1 saves and posts saved, and r2 is refused and posts a DBException. r3 is refused with
        // no callback, so only two callbacks are posted and one row exists.
        refuseReportStatus2();
        db.save(new Report("r1", 1), saveCallback);
        db.save(new Report("r2", 2), saveCallback);
        db.save(new Report("r3", 2), null);
        drainBackground();
        assertEquals(2, posted.size());
        assertEquals("saved", results.get(0));
        assertTrue(results.get(1) instanceof DatabaseHelper.DBException);
        assertEquals(1, db.loadAll(Report.class).size());
    }

    @Test
    public void loadCallbackRunsOnTheCallbackExecutor() throws Exception {
        save(new Report("r1", 3));
        // A missing id reaches the callback as null rather than as an error.
        db.load("r1", Report.class, results::add);
        db.load("missing", Report.class, results::add);
        drainBackground();
        assertEquals(2, results.size());
        assertEquals(3, ((Report) results.get(0)).getStatus());
        assertNull(results.get(1));
    }
}
