package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void onlyAnExistingFileCounts() throws Exception {
        assertTrue(FileUtil.checkFile(tmp.newFile().getPath()));
        assertFalse(FileUtil.checkFile(""));
        assertFalse(FileUtil.checkFile(null));
        assertFalse(FileUtil.checkFile(tmp.getRoot().getPath()));
        assertFalse(FileUtil.checkFile(new File(tmp.getRoot(), "missing").getPath()));
    }
}
