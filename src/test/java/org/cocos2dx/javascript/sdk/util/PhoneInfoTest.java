/*
 * Exercises PhoneInfo against Robolectric's settings and package manager and the host's
 * /proc/meminfo. A device id is derived from ANDROID_ID and stored under device_id, so later
 * changes to the setting do not alter it. The APK digest is cached and recomputed only when the
 * package's lastUpdateTime changes. runService picks one service of another package to start.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private void setAndroidId(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void deviceIdComesFromAndroidIdAndStaysStable() {
        setAndroidId("abc123");
        String id = PhoneInfo.getDeviceId(app);
        // The id is the name-based UUID of the Android id's UTF-8 bytes.
        assertEquals(UUID.nameUUIDFromBytes("abc123".getBytes(StandardCharsets.UTF_8)).toString(), id);

        setAndroidId("other");
        // Changing the setting afterwards returns the first id, so it is stored rather than
        // derived again.
        assertEquals(id, PhoneInfo.getDeviceId(app));
    }

    @Test
    public void sharedInvalidAndroidIdGivesRandomDeviceId() {
        // This value is not hashed; a random id is made and stored instead.
        setAndroidId("9774d56d682e549c");
        String first = PhoneInfo.getDeviceId(app);
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(), first);
        assertEquals(first, PhoneInfo.getDeviceId(app));

        // Removing the stored device_id forces a new random id, which must be a well-formed UUID
        // string.
        ShareUtils.remove(app, "device_id");
        String second = PhoneInfo.getDeviceId(app);
        assertNotEquals(first, second);
        assertEquals(second, UUID.fromString(second).toString());
    }

    private void installApk(File apk, long lastUpdateTime) {
        // Mutates Robolectric's own package info, so PhoneInfo sees the new path and update time.
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.lastUpdateTime = lastUpdateTime;
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Test
    public void apkMd5IsRecomputedOnlyAfterAnUpdate() throws Exception {
        File apk = tmp.newFile("base.apk");
        write(apk, "abc");
        installApk(apk, 1000L);
        // The digest of the three-byte file is computed and cached with update time 1000.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PhoneInfo.getApkMd5(app));

        write(apk, "");
        // Same update time, so the cached digest is returned even though the file has been
        // emptied.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PhoneInfo.getApkMd5(app));

        installApk(apk, 2000L);
        // A newer update time forces a new digest of the rewritten file.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", PhoneInfo.getApkMd5(app));

        // an unreadable path after an update keeps the cached hash
        installApk(new File(tmp.getRoot(), "gone.apk"), 3000L);
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", PhoneInfo.getApkMd5(app));
    }

    @Test
    public void memoryIsReadFromProcMeminfoInBytes() throws Exception {
        long totalKb = -1;
        // Reads the host's /proc/meminfo, so this test needs a Linux host.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    // Strips non-digits, leaving the kB figure.
                    totalKb = Long.parseLong(line.replaceAll("\\D", ""));
                }
            }
        }
        // PhoneInfo reports bytes: kB × 1024.
        assertEquals(totalKb * 1024, PhoneInfo.getTotalMemoryByte());
        long free = PhoneInfo.getMemoryByteFree();
        // Free memory must be positive and below the total.
        assertTrue(free > 0 && free < totalKb * 1024);
    }

    private static ServiceInfo service(String name, boolean exported, String permission) {
        ServiceInfo info = new ServiceInfo();
        info.packageName = "com.other";
        info.name = name;
        info.exported = exported;
        info.permission = permission;
        return info;
    }

    @Test
    public void runServiceStartsFirstExportedServiceWithoutPermission() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.other";
        // Guarded has a permission and Hidden is not exported; Open must be chosen because an
        // empty permission counts as none, and Later must not start because only the first match
        // is used.
        pi.services = new ServiceInfo[]{
                service("com.other.Guarded", true, "com.other.PERMISSION"),
                service("com.other.Hidden", false, null),
                service("com.other.Open", true, ""),
                service("com.other.Later", true, null)};
        shadowOf(app.getPackageManager()).installPackage(pi);

        PhoneInfo.runService(app, "com.other");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.other.Open", started.getComponent().getClassName());
        // No second service was started.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
