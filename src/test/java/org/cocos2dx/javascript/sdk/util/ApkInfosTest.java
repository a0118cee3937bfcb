/*
 * Checks ApkInfos against hand-built zip files and Robolectric's package manager. apk() writes
 * name and content pairs into a temporary file, so each case controls exactly which entries the
 * signature-scheme reader sees. The hash cases replace the package's Signature array in place.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkInfosTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Builds a zip holding the given entries: name, content, name, content... */
    private String apk(String... entries) throws Exception {
        // TemporaryFolder removes the file after each test.
        File file = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Steps by two, so the argument count must be even or entries[i + 1] throws.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file.getPath();
    }

    @Test
    public void signSchemeIsReadFromTheSignatureFileHeader() throws Exception {
        String manifest = "Manifest-Version: 1.0\r\n";
        // Listing 2 and 3 gives 2, listing only 3 gives 3, and a .SF file without the header gives
        // 1.
        assertEquals(2, ApkInfos.getApkSignSchemeVersion(apk("META-INF/MANIFEST.MF", manifest,
                "META-INF/CERT.SF", "Signature-Version: 1.0\r\nX-Android-APK-Signed: 2, 3\r\n")));
        assertEquals(3, ApkInfos.getApkSignSchemeVersion(apk(
                "META-INF/CERT.SF", "Signature-Version: 1.0\r\nX-Android-APK-Signed: 3\r\n")));
        assertEquals(1, ApkInfos.getApkSignSchemeVersion(apk(
                "META-INF/CERT.SF", "Signature-Version: 1.0\r\nCreated-By: 1.0 (Android)\r\n")));
        // the header counts only in a .SF file under META-INF
        assertEquals(1, ApkInfos.getApkSignSchemeVersion(apk("META-INF/MANIFEST.MF",
                "X-Android-APK-Signed: 2\r\n", "CERT.SF", "X-Android-APK-Signed: 3\r\n")));
        // A missing file also gives 1 rather than throwing.
        assertEquals(1, ApkInfos.getApkSignSchemeVersion(new File(tmp.getRoot(), "none.apk").getPath()));
    }

    @Test
    public void signatureHashUsesTheLastSignaturesSha1() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Two signatures, so the result must come from the last one, not the first.
        pi.signatures = new Signature[]{new Signature(new byte[]{9}), new Signature(new byte[]{1, 2, 3})};

        // sha1 of the bytes 01 02 03
        String sha1 = "7037807198c22a7d2b0807371d763779a84fdfcf";
        assertEquals(sha1, ApkInfos.getAppSHA1Key(app));
        // The sign hash is String.hashCode() of that hex SHA-1.
        assertEquals(sha1.hashCode(), ApkInfos.getSignHashCode(app));

        pi.signatures = null;
        // With no signatures the sign hash is -1.
        assertEquals(-1, ApkInfos.getSignHashCode(app));
    }
}
