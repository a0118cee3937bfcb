/*
 * Runs PlacementPlayRunnable for placement "pl" with a 5000 ms value and reads the outcome from
 * callback.error or callback.advertisement, the strings in db.writes and the names in
 * manager.calls. setUp marks manager.l initialized and stores the placement, so each test changes
 * one flag or field to reach a single branch; the expected error codes range from 1 to 28. One
 * further test checks that the ta container builds each dependency once and hands the same
 * instances to the manager and the job objects.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vungle.warren.c.c_2;
import com.vungle.warren.database.K;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacementPlayRunnableTest {

    private K db;
    private p manager;
    private com.vungle.warren.c.p placement;
    private c_2 ad;
    private y callback;

    @Before
    public void setUp() {
        db = new K();
        manager = new p(new com.vungle.warren.utility.i(), db, null, null, null, new aa(), new ab(),
                new wa(db, null), new O());
        // Without this the runnable stops at its first check and reports 9, as
        // checksBeforeLookupEndTheRequest shows.
        manager.l.initialized = true;
        placement = new com.vungle.warren.c.p();
        placement.id = "pl";
        db.models.put("pl", placement);
        ad = new c_2();
        ad.id = "ad1";
        callback = new y();
    }

    /**
     * Each call builds a new runnable with an empty asset list and runs it directly on the test
     * thread, so its effects can be asserted right after.
     */
    private void play() {
        new PlacementPlayRunnable(manager, callback, new p.Operation("pl", 0, new ArrayList<>()), 5000L).run();
    }

    private List<String> calls() {
        List<String> names = new ArrayList<>();
        for (Object[] call : manager.calls) {
            names.add((String) call[0]);
        }
        return names;
    }

    /**
     * Every failure path must report the code together with the placement id "pl".
     */
    private void assertError(int code) {
        assertEquals(code, callback.error.code);
        assertEquals("pl", callback.id);
    }

    @Test
    public void locatorBuildsManagerAndJobCreatorOnceFromItsCreators() {
        // Asking ta twice for p returns the same object. That object's e, f and j are the
        // instances ta returns for K, i and wa. The e_2 it returns is a k whose f is that manager
        // and whose c is the manager's k, also reachable as d.a. g_2 resolves to an Xa wrapping
        // that same k.
        ta container = new ta(RuntimeEnvironment.getApplication());
        p built = container.b(p.class);
        assertSame(built, container.b(p.class));
        assertSame(container.b(K.class), built.e);
        assertSame(container.b(com.vungle.warren.utility.i.class), built.f);
        assertSame(container.b(wa.class), built.j);
        com.vungle.warren.e.k jobs = (com.vungle.warren.e.k) container.b(com.vungle.warren.e.e_2.class);
        assertSame(built, jobs.f);
        assertSame(built.k, jobs.c);
        assertSame(jobs.c, jobs.d.a);
        assertSame(ta.c, jobs.e);
        assertSame(jobs, ((Xa) container.b(com.vungle.warren.e.g_2.class)).a);
    }

    @Test
    public void checksBeforeLookupEndTheRequest() {
        manager.l.initialized = false;
        play();
        assertError(9);

        manager.l.initialized = true;
        db.models.clear();
        play();
        assertError(13);

        db.models.put("pl", placement);
        manager.rejected = true;
        play();
        assertError(28);
        assertTrue(db.writes.isEmpty());
    }

    @Test
    public void readyAdIsServed() {
        // A valid ad on a playable manager reaches callback with no error, and "pl" is recorded in
        // manager.d.played.
        db.validAd = ad;
        manager.playable = true;
        play();
        assertNull(callback.error);
        assertSame(ad, callback.advertisement);
        assertEquals(Arrays.asList("pl"), manager.d.played);
    }

    @Test
    public void adNeedingAssetsWithoutRoomIsMarkedAndFailsWith19() {
        // Without the space setup of the next test, an ad that needs assets is saved with state 4
        // and fails with 19 after two manager calls.
        db.validAd = ad;
        manager.needsAssets = true;
        play();
        assertError(19);
        assertEquals(Arrays.asList("state 4"), db.writes);
        assertEquals(Arrays.asList("access$3600", "access$3700"), calls());
    }

    @Test
    public void adNeedingAssetsWithRoomIsResetAndDownloaded() {
        db.validAd = ad;
        // Starting from state 4 shows the reset: the only write is state 0. With minSpace 10 and
        // 100 free, the ad gets the 5000 ms timeout and a start time, and the fourth manager call
        // carries it as element 2.
        ad.state = 4;
        manager.needsAssets = true;
        _a config = new _a();
        config.minSpace = 10;
        manager.j.c.set(config);
        manager.h.freeSpace = 100;
        play();
        assertNull(callback.error);
        assertEquals(Arrays.asList("state 0"), db.writes);
        assertEquals(5000L, ad.timeoutMillis);
        assertTrue(ad.startMillis > 0);
        assertEquals(Arrays.asList("access$3600", "access$3700", "access$3900", "access$3000"), calls());
        assertSame(ad, manager.calls.get(3)[2]);
    }

    @Test
    public void snoozedPlacementFailsWith1AndIsRescheduledOnlyWhenAsleep() {
        // A wakeupMillis one minute ahead fails with 1 either way. A reschedule is recorded only
        // once sleeping is set; its delay (element 3) is the remaining wait, above 0 and at most
        // 60000 ms.
        placement.wakeupMillis = System.currentTimeMillis() + 60000;
        play();
        assertError(1);
        assertEquals(Arrays.asList("access$3600", "access$3700"), calls());

        placement.sleeping = true;
        play();
        assertError(1);
        Object[] reschedule = manager.calls.get(manager.calls.size() - 1);
        assertEquals("reschedule", reschedule[0]);
        long delay = (Long) reschedule[3];
        assertTrue(delay > 0 && delay <= 60000);
    }

    @Test
    public void noAdWithoutRoomFailsWith17Or18WhenAsleep() {
        // With no valid ad stored, minSpace 100 against 10 free gives 17, or 18 once the placement
        // is sleeping; both runs stop after the same two manager calls.
        _a config = new _a();
        config.minSpace = 100;
        manager.j.c.set(config);
        manager.h.freeSpace = 10;
        play();
        assertError(17);

        placement.sleeping = true;
        play();
        assertError(18);
        assertEquals(Arrays.asList("access$3600", "access$3700", "access$3600", "access$3700"), calls());
    }

    @Test
    public void staleAdIsDroppedAndNewAdRequested() {
        // Type 1 with config size 2 causes the stored ad to be deleted. No ad and no error reach
        // callback, and a new request is made with the placement as element 2 of the fourth call.
        placement.type = 1;
        ad.config.size = 2;
        db.validAd = ad;
        manager.playable = true;
        play();
        assertNull(callback.error);
        assertNull(callback.advertisement);
        assertEquals(Arrays.asList("delete ad1"), db.writes);
        assertEquals(Arrays.asList("access$3600", "access$3700", "access$3900", "access$3100"), calls());
        assertSame(placement, manager.calls.get(3)[2]);
    }

    @Test
    public void failedStateSaveFailsWith26() {
        db.validAd = ad;
        // The failed save stops the run after the first two manager calls, before any download or
        // play step.
        db.failure = new com.vungle.warren.d.f_2.DBException("disk full");
        play();
        assertError(26);
        assertEquals(Arrays.asList("access$3600", "access$3700"), calls());
    }
}
