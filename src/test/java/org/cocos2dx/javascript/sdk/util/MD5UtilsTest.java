/*
 * Checks MD5Utils.getFileMD5 on a file longer than one read buffer whose only non-zero byte is the
 * last one, so a digest of only the first chunk would differ. A missing path yields an empty
 * string instead of an exception.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileDigestCoversTheWholeFile() throws Exception {
        File file = tmp.newFile();
        byte[] data = new byte[20000];
        data[19999] = 1;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // 19999 zero bytes and a 1, more than one read buffer
        assertEquals("31f28f20daeda2dbb329affa051c34bb", MD5Utils.getFileMD5(file.getPath()));
        // A path that does not exist gives "" rather than throwing.
        assertEquals("", MD5Utils.getFileMD5(new File(tmp.getRoot(), "missing").getPath()));
    }
}
