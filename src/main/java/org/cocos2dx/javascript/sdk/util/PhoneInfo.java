/*
 * Static helpers that gather device facts: identifiers cached in ShareUtils' default preferences,
 * the APK's MD5 cached against its last update time, memory figures from /proc/meminfo, storage
 * size, kernel version, display size, and starting another package's service. Derived IDs are
 * computed once and then read back, so getDeviceAppId builds on getDeviceId, which builds on
 * getAndroidId. Failures are mostly swallowed and show up as empty strings or zero.
 */
package org.cocos2dx.javascript.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Point;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class PhoneInfo {

	/**
	 * Preference keys, all in ShareUtils' default file, that cache the per-app ID, the APK update
	 * time and MD5 pair, and the device ID.
	 */
	private static final String DEVICE_APP_ID = "device_app_id";

	private static final String DEVICE_APP_LAST_TIME = "device_app_Last_Time";

	private static final String DEVICE_APP_MD5 = "device_app_md5";

	private static final String DEVICE_ID = "device_id";



	private static final String MEM_INFO_PATH = "/proc/meminfo";


	/**
	 * Labels matched by substring against /proc/meminfo lines; the first line that contains the
	 * label is the one parsed.
	 */
	public static final String MEMTOTAL = "MemTotal";

	public static final String MEMFREE = "MemFree";

	/**
	 * 获取AndroidID
	 */
	public static synchronized String getAndroidId(Context context) {
		// Synchronized on the class, the same lock getDeviceId holds, which Java lets getDeviceId
		// re-enter when it calls this.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	/**
	 * 获取安装包的MD5，安装包更新后重新计算
	 */
	public static String getApkMd5(Context context) {
		// The cached hash is reused only while the stored update time equals the package's current
		// one; an update changes the time and forces a rehash.
		String md5Val = ShareUtils.getStringValue(context, DEVICE_APP_MD5);
		long lastTime = ApkInfos.getLastUpdateTime(context);
		long lastTimes = ShareUtils.getLongValue(context, DEVICE_APP_LAST_TIME);
		if (TextUtils.isEmpty(md5Val) || lastTimes != lastTime) {
			String path = ApkInfos.getAppFilePath(context);
			// If the APK path fails the check, nothing is saved and the old cached hash, possibly
			// empty, is returned unchanged.
			if (FileUtil.checkFile(path)) {
				md5Val = MD5Utils.getFileMD5(path);
				// Hash and time are saved together so the next call sees a matching pair.
				ShareUtils.setStringValue(context, DEVICE_APP_MD5, md5Val);
				ShareUtils.setLongValue(context, DEVICE_APP_LAST_TIME, lastTime);
			}
		}
		return md5Val;
	}
	/**
	 * 获取设备唯一id
	 */
	public static String getDeviceAppId(Context context) {
		// Computed on the first call only; later calls read it back from preferences.
		String value = ShareUtils.getStringValue(context, DEVICE_APP_ID);
		if (TextUtils.isEmpty(value)) {
			try {
				String key = getDeviceId(context) + "/" + ApkInfos.getAppName(context);
				// nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same device
				// ID and app name always give the same value, while two apps with different names
				// on one device get different IDs.
				UUID uuid = UUID.nameUUIDFromBytes(key.getBytes("utf8"));
				value = uuid.toString();
				if (!TextUtils.isEmpty(value)) {
					ShareUtils.setStringValue(context, DEVICE_APP_ID, value);
				}
			} catch (Exception e) {
			}
		}
		return value;
	}


	/**
	 * Synchronized so concurrent first calls cannot each store a different random UUID; the second
	 * caller waits and then finds the first caller's committed value.
	 */
	public static synchronized String getDeviceId(Context context) {
		String value = ShareUtils.getStringValue(context, DEVICE_ID);
		if (TextUtils.isEmpty(value)) {
			try {
				String androidId = getAndroidId(context);
				final UUID uuid;
				// 9774d56d682e549c 是部分设备共用的无效AndroidID，此时使用随机UUID
				if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
					// A usable Android ID gives a name-based UUID that is regenerated identically
					// if the preference is lost, as long as the Android ID is unchanged; the
					// random fallback lives only as long as the stored preference.
					uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
				} else {
					uuid = UUID.randomUUID();
				}
				if (uuid != null) {
					value = uuid.toString();
				}
				if (!TextUtils.isEmpty(value)) {
					ShareUtils.setStringValue(context, DEVICE_ID, value);
				}
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * 获取/proc/meminfo中指定项的格式化大小
	 */
	public static String getMemInfoIype(Context context, String type) {
		// Formats the byte count from getMemByteInfoIype as a human-readable size; a failed read
		// formats a size of 0.
		return Formatter.formatFileSize(context, getMemByteInfoIype(type));
	}

	public static long getMemByteInfoIype(String type) {
		String memInfo = null;
		try {
			FileReader fr = new FileReader(MEM_INFO_PATH);
			BufferedReader reader = new BufferedReader(fr, 4096);
			// Reads until the first line containing type, so the label must not also occur in an
			// earlier line.
			do {
				memInfo = reader.readLine();
			} while (memInfo != null && !memInfo.contains(type));
			reader.close();
			// A line such as "MemTotal:  3844572 kB" splits on whitespace into label, number and
			// unit; 3844572 × 1024 = 3936841728 bytes, multiplied as long so the int kB count
			// cannot overflow.
			String[] memInfos = memInfo.split("\\s+");
			int mem = Integer.valueOf(memInfos[1]);
			return mem * 1024L;
		} catch (IOException e) {
		}
		// Returned when the file cannot be opened or read.
		return 0;
	}

	/**
	 * 返回内部存储总空间
	 */
	public static String getInternalToatalSpace(Context context) {

		// Measures the partition that holds the data directory; block size times block count, e.g.
		// 4096 × 1000000 = 4096000000 bytes, is the total size, not the free space.
		String path = Environment.getDataDirectory().getPath();
		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		return Formatter.formatFileSize(context, blockSize * blockCount);
	}


	/**
	 * 启动指定应用中第一个可以访问的导出服务
	 */
	public static void runService(Context context, String packageName) {
		// The whole body sits in a Throwable catch, so a missing package, a refused start or any
		// other failure ends silently.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (packageInfo == null) return;
			ServiceInfo[] services = packageInfo.services;
			if (services == null || services.length <= 0) return;
			for (int i = 0; i < services.length; i++) {
				ServiceInfo info = services[i];
				String name = info.name;
				boolean exported = info.exported;
				String permission = info.permission;
				// UID 1000 is the Android system UID, for which permission-protected services are
				// also eligible; any other caller only considers services with no permission set.
				if (android.os.Process.myUid() == 1000 || permission == null || permission.equals("")) {
					// Only the first service that is both eligible and exported is started, and
					// the method returns right after.
					if (exported) {
						ComponentName componentName = new ComponentName(packageName, name);
						Intent intent = new Intent();
						intent.setComponent(componentName);
						context.startService(intent);
						return;
					}
				}
			}
		} catch (Throwable ex) {
		}
	}

	/**
	 * 获取Linux内核版本信息
	 */
	public static String getLinuxKernalInfoEx() {
		// Runs cat on /proc/version as a child process and joins its output lines with no
		// separator; on failure it returns whatever was read so far, often an empty string.
		String result = "";
		String DEF_PROC_VERSION_FILE = "/proc/version";
		String[] cmd = new String[]{"/system/bin/cat", DEF_PROC_VERSION_FILE};
		Process process = null;
		try {
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.directory(new File("/system/bin/"));
			// Merging stderr into stdout means an error message printed by cat would be returned
			// as the result.
			pb.redirectErrorStream(true);
			process = pb.start();
			InputStream is = process.getInputStream();
			InputStreamReader reader = new InputStreamReader(is);
			BufferedReader buffReader = new BufferedReader(reader, 8 * 1024);
			String line = null;
			while ((line = buffReader.readLine()) != null) {
				result += line;
			}
			is.close();
		} catch (Exception e) {
		} finally {
			// Destroying the child also closes its streams, when reading threw.
			if (process != null) process.destroy();
		}
		return result;
	}

	/**
	 * 获取可用内存
	 */
	public static String getMemoryFree(Context context) {
		// The four memory wrappers differ only in the label and in whether the byte count is
		// formatted.
		return getMemInfoIype(context, MEMFREE);
	}

	/**
	 * 获取可用内存(字节)
	 */
	public static long getMemoryByteFree() {
		return getMemByteInfoIype(MEMFREE);
	}

	/**
	 * 获取总内存
	 */
	public static String getTotalMemory(Context context) {
		return getMemInfoIype(context, MEMTOTAL);
	}

	/**
	 * 获取总内存(字节)
	 */
	public static long getTotalMemoryByte() {
		return getMemByteInfoIype(MEMTOTAL);
	}



	/**
	 * 获取手机分辨率
	 */
	public static Point getScreenMetrics(Context pContext) {
		// Packs the resources' DisplayMetrics pixel width and height into a Point, with x as width
		// and y as height.
		DisplayMetrics dm = getDisplayMetrics(pContext);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		return new Point(widthPixels,heightPixels);
	}

	/**
	 * 获取DisplayMetrics
	 */
	public static DisplayMetrics getDisplayMetrics(Context mContext) {
		return mContext.getResources().getDisplayMetrics();
	}
}
