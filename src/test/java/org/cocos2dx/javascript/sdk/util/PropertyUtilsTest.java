/*
 * Checks PropertyUtils against real files in a JUnit temporary folder. A read from a missing file
 * must create that file empty, and setProperty and setProperties calls on one path must merge into
 * the file rather than replace it. The second test also lists this process's descriptors under
 * /proc/self/fd to check that no handle on the file stays open after the calls, so it needs a
 * Linux-style /proc.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertyUtilsTest {

    /**
     * JUnit gives each test a fresh directory here and deletes it afterwards, so the tests never
     * see each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void missingFileIsCreatedEmpty() {
        File file = new File(tmp.getRoot(), "a.properties");
        // A key that is absent reads as the empty string, not null.
        assertEquals("", PropertyUtils.getProperty(file.getPath(), "k"));
        assertTrue(file.isFile());
        assertTrue(PropertyUtils.getPropertiesKey(file.getPath()).isEmpty());
    }

    /** Descriptors of this process that are open on the file. */
    private static long openHandles(String path) throws IOException {
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    // Each fd entry is a symbolic link to the file it has open, so its target is
                    // compared with the exact path string.
                    return Files.readSymbolicLink(fd).toString().equals(path);
                } catch (IOException e) {
                    // A descriptor that closes between the listing and this read, such as the one
                    // the listing itself used, is not counted.
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void valuesAreMergedIntoTheFileAndNoHandleStaysOpen() throws IOException {
        // Fd links resolve to canonical paths, so a path through a symlinked temp directory would
        // never match, and the count would be 0 even with a leak.
        String path = new File(tmp.getRoot(), "b.properties").getCanonicalPath();
        PropertyUtils.setProperty(path, "a", "1");
        PropertyUtils.setProperty(path, "keep", "x");
        Map<String, String> map = new HashMap<>();
        map.put("a", "2");
        map.put("b", "3");
        // Expected merge: "a" goes from 1 to 2, "b" is added and "keep" stays "x", giving the
        // three keys checked below.
        PropertyUtils.setProperties(path, map);

        assertEquals("2", PropertyUtils.getProperty(path, "a"));
        assertEquals("x", PropertyUtils.getProperty(path, "keep"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "keep")), PropertyUtils.getPropertiesKey(path));
        assertEquals(0, openHandles(path));
    }
}
