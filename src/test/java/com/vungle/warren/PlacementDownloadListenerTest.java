/*
 * Drives PlacementDownloadListener's two a overloads, one taking a file and one taking a
 * DownloadError, for an operation "pl" that expects assets a1 and a2. It checks the fields set on
 * the models registered under those ids, the remainingCount countdown, the collected errors and
 * how many finish entries manager records. setUp registers first and second in db.models and
 * writes a three-byte asset.zip. Two further tests cover AdRequestCallback's failure path and
 * FileExclusionFilter's path matching.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vungle.warren.c.a_2;
import com.vungle.warren.database.K;
import com.vungle.warren.downloader.a_2.DownloadError;
import com.vungle.warren.downloader.j;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacementDownloadListenerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private K db;
    private p manager;
    private y callback;
    private PlacementDownloadListener listener;
    private a_2 first;
    private a_2 second;
    private File file;

    @Before
    public void setUp() throws IOException {
        db = new K();
        manager = new p(new com.vungle.warren.utility.i(), db, null, null, null, new aa(), new ab(),
                new wa(db, null), new O());
        callback = new y();
        // Two assets are listed, so remainingCount starts at 2 and drops by one on each a call,
        // whether it succeeds or fails.
        p.Operation operation = new p.Operation("pl", 0, Arrays.asList(new j("a1"), new j("a2")));
        listener = new PlacementDownloadListener(manager, operation, callback, new com.vungle.warren.c.c_2());
        first = new a_2();
        second = new a_2();
        db.models.put("a1", first);
        db.models.put("a2", second);
        // first.h is later expected to equal 3L, the number of bytes written here.
        file = tmp.newFile("asset.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    /**
     * Keeps only the manager.calls entries whose first element is the name tested here; elements
     * 1, 2 and 4 of such an entry are read as the placement id, the callback and the error list.
     */
    private List<Object[]> finishes() {
        List<Object[]> finishes = new ArrayList<>();
        for (Object[] call : manager.calls) {
            if (call[0].equals("access$3400")) {
                finishes.add(call);
            }
        }
        return finishes;
    }

    @Test
    public void eachAssetCountsDownOnceAndTheLastFinishesTheOperation() {
        // With fileAccepted set, a1 succeeds: first gets f 3, g 0 and h 3, one asset remains, and
        // no finish entry exists yet.
        manager.fileAccepted = true;
        listener.a(file, new j("a1"));
        assertEquals(3, first.f);
        assertEquals(0, first.g);
        assertEquals(3L, first.h);
        assertEquals(1L, listener.remainingCount.get());
        assertTrue(finishes().isEmpty());

        // The second asset fails instead: second.f becomes 2, both models are saved once each, and
        // with the count at zero exactly one finish entry carries "pl", the same callback and a
        // list holding only this error.
        DownloadError error = new DownloadError(-1, new IOException("reset"), 2);
        listener.a(error, new j("a2"));
        assertEquals(2, second.f);
        assertEquals(Arrays.asList("save", "save"), db.writes);
        assertEquals(1, finishes().size());
        Object[] finish = finishes().get(0);
        assertEquals("pl", finish[1]);
        assertSame(callback, finish[2]);
        assertEquals(Arrays.asList(error), finish[4]);
    }

    @Test
    public void missingFileAndUnknownAssetAreFailures() {
        // A file that does not exist counts as a failure for a1 (first.f 2), and an id with no
        // model counts as a failure too, bringing the count to zero and giving one finish entry.
        // The first recorded error has code 3, the second code 1 and the message checked below.
        listener.a(new File(tmp.getRoot(), "gone.zip"), new j("a1"));
        assertEquals(2, first.f);
        assertEquals(1L, listener.remainingCount.get());

        listener.a(file, new j("unknown"));
        assertEquals(0L, listener.remainingCount.get());
        assertEquals(1, finishes().size());
        assertEquals(2, listener.errors.size());
        assertEquals(3, listener.errors.get(0).c);
        assertEquals(1, listener.errors.get(1).c);
        assertEquals("Downloaded file not found!", listener.errors.get(1).b.getMessage());
    }

    @Test
    public void failedSaveAddsError26() {
        // With db.failure set, a failing a1 keeps its own error first and gains a second whose b
        // has code 26, while the count still drops by one.
        db.failure = new com.vungle.warren.d.f_2.DBException("disk full");
        DownloadError error = new DownloadError(-1, new IOException("reset"), 2);
        listener.a(error, new j("a1"));
        assertEquals(2, listener.errors.size());
        assertSame(error, listener.errors.get(0));
        assertEquals(26, ((com.vungle.warren.error.a_2) listener.errors.get(1).b).code);
        assertEquals(1L, listener.remainingCount.get());

        // A null asset is accepted as well: it adds a third error whose b is exactly a
        // RuntimeException, and as the last expected asset it yields the single finish entry.
        listener.a(error, null);
        assertEquals(RuntimeException.class, listener.errors.get(2).b.getClass());
        assertEquals(1, finishes().size());
    }

    @Test
    public void failedRequestReportsTheMappedError() {
        // callback must receive requestError, not the IOException; the IOException itself is still
        // passed to manager as element 1 of the first recorded call.
        manager.requestError = new com.vungle.warren.error.a_2(20);
        IOException failure = new IOException("timeout");
        p.Operation operation = new p.Operation("pl", 0, new ArrayList<>());
        new AdRequestCallback(manager, callback, operation, new A(), 0L).a(null, failure);
        assertSame(manager.requestError, callback.error);
        assertEquals("pl", callback.id);
        assertSame(failure, manager.calls.get(0)[1]);
    }

    @Test
    public void filterKeepsActivePathsAndWhatLiesUnderThem() {
        // Matching respects directory boundaries: the active path and anything under it return
        // false, while ads/bc, which only shares the text prefix ads/b, returns true.
        String active = tmp.getRoot() + "/ads/b";
        FileExclusionFilter filter = new FileExclusionFilter(manager, Arrays.asList(active));
        assertFalse(filter.a(active));
        assertFalse(filter.a(active + "/index.html"));
        assertTrue(filter.a(tmp.getRoot() + "/ads/bc"));
    }
}
