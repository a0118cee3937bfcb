/*
 * Static helpers that query Android's PackageManager about this app, other installed packages and
 * APK files on disk: names, versions, install times, paths, signature digests, metadata and the
 * activities that handle APK installs. No state is shared between calls. Most lookups catch
 * exceptions and return a fallback of 0, "", null, -1, 1 or a partly built list. The
 * single-argument overloads pass ctx.getPackageName() to the two-argument form.
 */
package org.cocos2dx.javascript.sdk.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkInfos {
	/**
	 * 获取指定时间到现在经过的天数
	 *
	 * @param inTime 起始时间（毫秒）
	 */
	public static long distanceNowTime(long inTime) {
		long time = System.currentTimeMillis();
		// A start time in the future gives 0 instead of a negative count.
		if (time < inTime) return 0;
		// Integer division drops partial days; for example 36 hours (129,600,000 ms) gives 1.
		return (time - inTime) / (24 * 60 * 60 * 1000);
	}

	/**
	 * System packages are included. If an exception is thrown partway through, the names collected
	 * before it are still returned.
	 */
	public static List<String> getAllAppList(Context ctx) {
		List<String> names = new ArrayList<>();
		try {
			PackageManager pm = ctx.getPackageManager();
			List<PackageInfo> pis = pm.getInstalledPackages(0);
			for (int i = 0; i < pis.size(); i++) {
				PackageInfo pi = pis.get(i);
				if (!TextUtils.isEmpty(pi.packageName)) {
					names.add(pi.packageName);
				}
			}
		} catch (Exception ignored) {
		}
		return names;
	}

	public static List<String> getAllInstalledApkInfo(Context ctx) {
		List<String> names = new ArrayList<>();
		try {
			PackageManager pm = ctx.getPackageManager();
			List<PackageInfo> pis = pm.getInstalledPackages(0);
			for (int i = 0; i < pis.size(); i++) {
				PackageInfo pi = pis.get(i);
				if (!TextUtils.isEmpty(pi.packageName)) {
					// Keeps only packages whose FLAG_SYSTEM bit is clear.
					if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
						//用户应用
						names.add(pi.packageName);
					}
				}
			}
		} catch (Exception ignored) {
		}
		return names;
	}

	/**
	 * 查找apk的签名方案版本
	 */
	public static int getApkSignSchemeVersion(String filePath) {
		// Reads each non-directory META-INF entry ending in ".SF" and stops at the first line
		// containing "X-Android-APK-Signed". A missing header, a missing .SF entry or any failure
		// returns 1.
		try {
			JarFile jarFile = new JarFile(filePath);
			try {
				Enumeration<JarEntry> enumeration = jarFile.entries();
				while (enumeration.hasMoreElements()) {
					JarEntry jarEntry = enumeration.nextElement();
					if (!jarEntry.isDirectory()) {
						if (jarEntry.getName().startsWith("META-INF") && jarEntry.getName().endsWith(".SF")) {
							InputStream inputStream = jarFile.getInputStream(jarEntry);
							BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
							String line;
							while ((line = bufferedReader.readLine()) != null) {
								if (line.contains("X-Android-APK-Signed")) {
									// These are substring tests and "2" is checked before "3", so
									// a header of "2, 3" returns 2.
									if (line.contains("2")) {
										return 2;
									}
									if (line.contains("3")) {
										return 3;
									}
									return 1;
								}
							}
						}
					}
				}
			} finally {
				// Also runs when a return inside the loop exits early, so the jar is closed on
				// every path.
				jarFile.close();
			}
		} catch (Exception ignored) {
		}
		return 1;
	}

	/**
	 * The int versionCode is widened to long; 0 means the lookup failed.
	 */
	public static long getAppVersionCode(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			return packageInfo.versionCode;
		} catch (Exception ignored) {

		}
		return 0;
	}

	public static long getAppVersionCode(Context ctx) {
		return getAppVersionCode(ctx, ctx.getPackageName());
	}

	/**
	 * Returns "" when the package is unknown or the label cannot be read as a String.
	 */
	public static String getAppName(Context ctx, String packageName) {
		String name = "";
		PackageManager pm = ctx.getPackageManager();
		try {
			ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
			if (applicationInfo != null) {
				name = (String) pm.getApplicationLabel(applicationInfo);
			}
		} catch (Exception ignored) {

		}
		return name;
	}

	public static String getAppName(Context ctx) {
		return getAppName(ctx, ctx.getPackageName());
	}

	/**
	 * Unlike getAppName, failure gives null here, not "".
	 */
	public static String getAppVersionName(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		} catch (Exception e) {

		}
		return null;
	}

	public static String getAppVersionName(Context ctx) {
		return getAppVersionName(ctx, ctx.getPackageName());
	}

	/**
	 * Epoch milliseconds, or 0 if the lookup fails.
	 */
	public static long getLastUpdateTime(Context ctx) {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return pi.lastUpdateTime;
		} catch (Exception ignored) {
		}
		return 0;
	}

	public static long getFirstInstallTime(Context ctx) {
		return getFirstInstallTime(ctx, ctx.getPackageName());
	}

	/**
	 * Epoch milliseconds of the first install, or 0 if the package is not found.
	 */
	public static long getFirstInstallTime(Context ctx, String packageName) {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, 0);
			return pi.firstInstallTime;
		} catch (Exception ignored) {
		}
		return 0;
	}

	public static ApplicationInfo getApplicationInfo(Context ctx, String packageName) {
		try {
			return ctx.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (Exception ignored) {
		}
		return null;
	}

	/**
	 * Null for a null context or a failed lookup.
	 */
	public static PackageInfo getAppPkgInfo(Context ctx) {
		if (ctx == null) return null;
		PackageManager manager = ctx.getPackageManager();
		try {
			return manager.getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception ignored) {
		}
		return null;
	}

	/**
	 * 获取系统安装包工具
	 *
	 * @param ctx
	 * @param apkFile
	 * @return 返回启动该Activity的ComponentName
	 */
	public static ComponentName getSystemPackageInstaller(Context ctx, String apkFile) {
		// Asks which activities handle a VIEW intent for this file with the APK MIME type. The
		// first handler whose app has FLAG_SYSTEM decides the result, and null means no system
		// handler was found. Exceptions other than NameNotFoundException are not caught here.
		PackageManager pm = ctx.getPackageManager();
		File file = new File(apkFile);
		Uri data = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		//判断系统安装App的能力
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		List<ResolveInfo> pkgList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (int i = 0; i < pkgList.size(); i++) {
			ResolveInfo rsinfo = pkgList.get(i);
			boolean isSystemApp = isSystemPackage(rsinfo);
			if (isSystemApp) {
				//系统安装器存在

				ComponentName pmName = new ComponentName(getComponentInfo(rsinfo).packageName, "com.android.packageinstaller.InstallAppProgress");

				try {
					pm.getActivityIcon(pmName);
				} catch (PackageManager.NameNotFoundException e) {
					pmName = new ComponentName(getComponentInfo(rsinfo).packageName, "com.android.packageinstaller.InstallInstalling");
				}
				return pmName;
			}
		}
		return null;
	}

	/**
	 * Same lookup as getSystemPackageInstaller, but it probes only UninstallAppProgress. The
	 * method returns null when that class is absent or when anything throws.
	 */
	public static ComponentName getSystemUnPackageInstaller(Context ctx, String apkFile) {
		try {
			PackageManager pm = ctx.getPackageManager();
			File file = new File(apkFile);
			Uri data = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			//判断系统安装App的能力
			intent.setDataAndType(data, "application/vnd.android.package-archive");
			List<ResolveInfo> pkgList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (int i = 0; i < pkgList.size(); i++) {
				ResolveInfo rsinfo = pkgList.get(i);
				boolean isSystemApp = isSystemPackage(rsinfo);
				if (isSystemApp) {
					//系统安装器存在

					ComponentName pmName = new ComponentName(getComponentInfo(rsinfo).packageName, "com.android.packageinstaller.UninstallAppProgress");
					try {
						pm.getActivityIcon(pmName);
						return pmName;
					} catch (PackageManager.NameNotFoundException e) {
						return null;
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	public static boolean isSystemPackage(ResolveInfo rsinfo) {
		// Expects activityInfo to be non-null, which holds for results of queryIntentActivities. A
		// service or provider match would throw NullPointerException.
		return ((rsinfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}

	public static File getExternalCacheDir(Context context) {
		// Falls back from external cache to internal cache to the files directory. The last
		// fallback is returned without an existence check.
		File file = context.getExternalCacheDir();
		if (file == null || !file.exists()) {
			file = context.getCacheDir();
			if (file == null || !file.exists()) {
				file = context.getFilesDir();
			}
		}
		return file;
	}

	/**
	 * 获取已安装应用的apk路径，未安装返回空字符串
	 *
	 * @param context
	 * @param packageName
	 */
	public static String getAppFilePath(Context context, String packageName) {
		// An uninstalled package gives "" instead of null, and isAppInstall and isInternalOrNone
		// test for that empty string.
		String path = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			if (info != null) {
				path = info.sourceDir;
			}
		} catch (Exception ignored) {
		}
		return path;
	}

	public static String getAppFilePath(Context context) {
		return getAppFilePath(context, context.getPackageName());
	}

	/**
	 * 判断app是否安装
	 *
	 * @param context
	 * @param packageName
	 */
	public static boolean isAppInstall(Context context, String packageName) {
		// True only when the lookup succeeded and produced a non-empty sourceDir.
		return !TextUtils.isEmpty(getAppFilePath(context, packageName));
	}

	/**
	 * 是否为内置APK或未安装
	 *
	 * @param context
	 * @param packageName
	 */
	public static boolean isInternalOrNone(Context context, String packageName) {
		String path = getAppFilePath(context, packageName);
		if (TextUtils.isEmpty(path)) {
			return true;
		}
		// Only the priv-app prefix counts, so an APK under /system/app/ returns false.
		if (path.startsWith("/system/priv-app/")) {
			return true;
		}

		return false;
	}

	/**
	 * 获取包下的PackageInfo
	 *
	 * @param ctx     上下文
	 * @param apkFile package路径
	 * @return PackageInfo
	 */
	public static PackageInfo getPackageArchiveInfo(Context ctx, String apkFile) {
		PackageInfo info = null;
		PackageManager pm = ctx.getPackageManager();
		try {
			// Activities and services are parsed into the result. An unparsable file gives null.
			info = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
		} catch (Exception ignored) {
		}

		return info;
	}

	/**
	 * 获取未安装包的appInfo
	 *
	 * @param ctx
	 * @param packageFile
	 */
	public static ApplicationInfo getApplicationArchiveInfo(Context ctx, String packageFile) {
		PackageInfo packageInfo = getPackageArchiveInfo(ctx, packageFile);
		// Null when the archive could not be parsed.
		if (packageInfo == null)
			return null;
		return packageInfo.applicationInfo;
	}

	/**
	 * Same as getAppName(ctx), but it goes through the application context and returns null
	 * instead of "" on failure.
	 */
	public static String getApplicationName(Context ctx) {
		try {
			PackageManager packageManager = ctx.getApplicationContext()
					.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					ctx.getPackageName(), 0);
			return (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (Exception ignored) {
			return null;
		}

	}

	/**
	 * 获取签名的SHA1值（小写十六进制），有多个签名时取最后一个
	 */
	public static String getAppSHA1Key(Context context) {
		// Hashes each signature with SHA1 as lowercase hex. Every iteration overwrites sha1, so
		// the last signature wins.
		String sha1 = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;

			for (Signature sign : signs) {
				try {
					byte[] byteArray = sign.toByteArray();
					MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
					if (messageDigest != null) {
						messageDigest.update(byteArray);
						byte[] digest = messageDigest.digest();
						StringBuilder builder = new StringBuilder();
						for (byte b : digest) {
							// OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps
							// the last two. For example, byte 0x0A becomes "10a" and then "0a",
							// which keeps the leading zero.
							builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
						}
						sha1 = builder.toString();
					}
				} catch (Exception e) {
					// A digest failure stops the loop and keeps the previous signature's value.
					break;
				}
			}
		} catch (Exception ignored) {
			// A failed lookup or a null signatures array (NullPointerException in the loop) gives
			// "".
			return "";
		}
		return sha1;
	}

	/**
	 * 获取签名SHA1值的hashCode，有多个签名时取最后一个
	 */
	public static int getSignHashCode(Context context) {
		// Same hex string as getAppSHA1Key, hashed with String.hashCode. It stays -1 if the lookup
		// fails or no signature is digested.
		int code = -1;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			for (Signature sign : signs) {
				try {
					byte[] byteArray = sign.toByteArray();
					MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
					if (messageDigest != null) {
						messageDigest.update(byteArray);
						byte[] digest = messageDigest.digest();
						StringBuilder builder = new StringBuilder();
						for (byte b : digest) {
							builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
						}
						code = builder.toString().hashCode();
					}
				} catch (Exception e) {
					break;
				}
			}
		} catch (Exception ignored) {
			return -1;
		}
		return code;
	}

	/**
	 * 获取ResolveInfo对应的组件信息
	 *
	 * @param resolveInfo
	 */
	@SuppressLint("NewApi")
	public static ComponentInfo getComponentInfo(ResolveInfo resolveInfo) {
		// Checks the activity, then the service, then the provider; null if none of them is set.
		if (resolveInfo.activityInfo != null) {
			return resolveInfo.activityInfo;
		} else if (resolveInfo.serviceInfo != null) {
			return resolveInfo.serviceInfo;
		} else if (resolveInfo.providerInfo != null) {
			return resolveInfo.providerInfo;
		}
		return null;
	}

	/**
	 * 获取启动Activity的类名
	 *
	 * @param ctx
	 */
	public static String getMainActivityName(Context ctx) {
		try {
			// If this package has no MAIN/LAUNCHER activity, resolveActivity returns null, and the
			// exception from getClassName is caught so the method returns null.
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
			resolveIntent.setPackage(ctx.getPackageName());
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			return resolveIntent.resolveActivity(ctx.getPackageManager()).getClassName();
		} catch (Exception ignored) {
		}

		return null;
	}

	/**
	 * 判断有该service
	 *
	 * @param context
	 * @param serviceClassName
	 */
	public static boolean isServiceExisted(Context context, String serviceClassName) {
		try {
			// Compares against ServiceInfo.name exactly, so the fully qualified class name is
			// needed. A null services array throws inside the try and yields false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
			if (packageInfo != null) {
				ServiceInfo[] services = packageInfo.services;
				for (ServiceInfo service : services) {
					if (serviceClassName.equals(service.name)) {
						return true;
					}
				}
			}

		} catch (Throwable ignored) {
		}
		return false;
	}

	/**
	 * 获取target SDK 版本号
	 *
	 * @param ctx
	 */
	@SuppressWarnings("all")
	public static int getTargetVersion(Context ctx) {
		// Reads the context's own ApplicationInfo without a PackageManager call or exception
		// handling.
		return ctx.getApplicationInfo().targetSdkVersion;
	}

	public static String getAppMetaData(Context ctx, String key) {
		if (ctx == null || TextUtils.isEmpty(key)) {
			return "";
		}
		String resultData = "";
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						// Bundle.getString returns null for a missing key or a non-string value,
						// so the result can be null despite the "" default.
						resultData = applicationInfo.metaData.getString(key);
					}
				}

			}
		} catch (Throwable ignored) {
		}

		return resultData;

	}


}
