/*
 * Null-tolerant SharedPreferences wrappers: each value type has a full form that takes the
 * preferences file name, plus overloads that fill in DEFAULT_NAME and a default value. A null
 * context or empty key skips the store and returns the supplied default, and any exception, such
 * as reading a key stored with another type, is swallowed and also yields the default. Writes use
 * commit, so they reach disk on the calling thread before the call returns. PhoneInfo and
 * GoogleAdIdSaver keep their cached identifiers here in the default file.
 */
package org.cocos2dx.javascript.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ShareUtils {
	/**
	 * Preferences file used by every overload that takes no file name.
	 */
	public static final String DEFAULT_NAME = "chest";
	
	/**
	 * 获取指定名称的SharedPreferences保存的String数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static String getStringValue(Context context, String prefer, String key, String defaultValue) {
		// A null context or empty key returns defaultValue without opening any preferences file.
		if (context != null && !TextUtils.isEmpty(key)) {
			// Starts as the default so that an exception during the lookup still returns it.
			String value = defaultValue;
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				value = sp.getString(key, defaultValue);
			} catch (Exception e) {
			}
			return value;
		}
		return defaultValue;
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的String数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static String getStringValue(Context context, String key, String defaultValue) {
		return getStringValue(context, DEFAULT_NAME, key, defaultValue);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的String数据项的值
	 * @return 返回数据项的值，失败返回""
	 */
	public static String getStringValue(Context context, String key) {
		// Empty string is the default, so a missing key and a key stored as an empty string look
		// alike to callers.
		return getStringValue(context, key, "");
	}
	
	/**
	 * 存储String值到指定名称的SharedPreferences中
	 */
	public static void setStringValue(Context context, String prefer, String key, String value) {
		// Does nothing at all for a null context or empty key; the same guard applies to every
		// setter below.
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString(key, value);
				// commit blocks until the write finishes, unlike the apply used by SPHelper.
				editor.commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 存储String值到DEFAULT_NAME的SharedPreferences中
	 */
	public static void setStringValue(Context context, String key, String value) {
		setStringValue(context, DEFAULT_NAME, key, value);
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的int数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static int getIntValue(Context context, String prefer, String key, int defaultValue) {
		if (context != null && !TextUtils.isEmpty(key)) {
			int value = defaultValue;
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				// getInt throws ClassCastException when the key holds a non-int value, which the
				// catch turns into returning defaultValue.
				value = sp.getInt(key, defaultValue);
			} catch (Exception e) {
			}
			return value;
		}
		return defaultValue;
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的int数据项的值
	 * @return 返回数据项的值，失败返回 -1
	 */
	public static int getIntValue(Context context, String prefer, String key) {
		// -1 is the fallback, so a stored -1 and a missing key cannot be told apart.
		return getIntValue(context, prefer, key, -1);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的int数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static int getIntValue(Context context, String key, int defaultValue) {
		return getIntValue(context, DEFAULT_NAME, key, defaultValue);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的int数据项的值
	 * @return 返回数据项的值，失败返回 -1
	 */
	public static int getIntValue(Context context, String key) {
		// Combines both defaults: the DEFAULT_NAME file and -1.
		return getIntValue(context, key, -1);
	}
	
	/**
	 * 存储int值到指定名称的SharedPreferences中
	 */
	public static void setIntValue(Context context, String prefer, String key, int value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(key, value);
				editor.commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 存储int值到DEFAULT_NAME的SharedPreferences中
	 */
	public static void setIntValue(Context context, String key, int value) {
		setIntValue(context, DEFAULT_NAME, key, value);
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的long数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static long getLongValue(Context context, String prefer, String key, long defaultValue) {
		if (context != null && !TextUtils.isEmpty(key)) {
			long value = defaultValue;
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				// A value saved through setIntValue is stored as an int, so reading it here throws
				// and returns the default instead of widening to long.
				value = sp.getLong(key, defaultValue);
			} catch (Exception e) {
			}
			return value;
		}
		return defaultValue;
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的long数据项的值
	 * @return 返回数据项的值，失败返回 -1
	 */
	public static long getLongValue(Context context, String prefer, String key) {
		// Uses -1L as the fallback, matching the int getters.
		return getLongValue(context, prefer, key, -1L);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的long数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static long getLongValue(Context context, String key, long defaultValue) {
		return getLongValue(context, DEFAULT_NAME, key, defaultValue);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的long数据项的值
	 * @return 返回数据项的值，失败返回 -1
	 */
	public static long getLongValue(Context context, String key) {
		// The int literal -1 widens to -1L, so this matches the other long fallbacks.
		return getLongValue(context, key, -1);
	}
	
	/**
	 * 存储long值到指定名称的SharedPreferences中
	 */
	public static void setLongValue(Context context, String prefer, String key, long value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putLong(key, value);
				editor.commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 存储long值到DEFAULT_NAME的SharedPreferences中
	 */
	public static void setLongValue(Context context, String key, long value) {
		setLongValue(context, DEFAULT_NAME, key, value);
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的float数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static float getFloatValue(Context context, String prefer, String key, float defaultValue) {
		if (context != null && !TextUtils.isEmpty(key)) {
			float value = defaultValue;
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				value = sp.getFloat(key, defaultValue);
			} catch (Exception e) {
			}
			return value;
		}
		return defaultValue;
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的float数据项的值
	 * @return 返回数据项的值，失败返回 0
	 */
	public static float getFloatValue(Context context, String prefer, String key) {
		// Falls back to 0.0F, so unlike the int and long forms a missing float reads as zero.
		return getFloatValue(context, prefer, key, 0.0F);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的float数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static float getFloatValue(Context context, String key, float defaultValue) {
		return getFloatValue(context, DEFAULT_NAME, key, defaultValue);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的float数据项的值
	 * @return 返回数据项的值，失败返回 0
	 */
	public static float getFloatValue(Context context, String key) {
		// The int literal 0 widens to 0.0F.
		return getFloatValue(context, key, 0);
	}
	
	/**
	 * 存储float值到指定名称的SharedPreferences中
	 */
	public static void setFloatValue(Context context, String prefer, String key, float value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putFloat(key, value);
				editor.commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 存储float值到DEFAULT_NAME的SharedPreferences中
	 */
	public static void setFloatValue(Context context, String key, float value) {
		setFloatValue(context, DEFAULT_NAME, key, value);
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的boolean数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static boolean getBooleanValue(Context context, String prefer, String key, boolean defaultValue) {
		if (context != null && !TextUtils.isEmpty(key)) {
			boolean value = defaultValue;
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				// A key stored as another type throws inside the try, so defaultValue comes back
				// instead.
				value = sp.getBoolean(key, defaultValue);
			} catch (Exception e) {
			}
			return value;
		}
		return defaultValue;
	}
	
	/**
	 * 获取指定名称的SharedPreferences保存的boolean数据项的值
	 * @return 返回数据项的值，失败返回false
	 */
	public static boolean getBooleanValue(Context context, String prefer, String key) {
		// false is the fallback, so a stored false and a missing key look alike.
		return getBooleanValue(context, prefer, key, false);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的boolean数据项的值
	 * @return 返回数据项的值，失败返回 defaultValue
	 */
	public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
		return getBooleanValue(context, DEFAULT_NAME, key, defaultValue);
	}
	
	/**
	 * 获取DEFAULT_NAME的SharedPreferences保存的boolean数据项的值
	 * @return 返回数据项的值，失败返回false
	 */
	public static boolean getBooleanValue(Context context, String key) {
		return getBooleanValue(context, key, false);
	}
	
	/**
	 * 存储boolean值到指定名称的SharedPreferences中
	 */
	public static void setBooleanValue(Context context, String prefer, String key, boolean value) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean(key, value);
				editor.commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 存储boolean值到DEFAULT_NAME的SharedPreferences中
	 */
	public static void setBooleanValue(Context context, String key, boolean value) {
		setBooleanValue(context, DEFAULT_NAME, key, value);
	}
	
	/**
	 * 删除指定名称的SharedPreferences数据中key项的数据
	 */
	public static void remove(Context context, String prefer, String key) {
		if (context != null && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				// No existence check is made before removing; the edit is committed either way.
				sp.edit().remove(key).commit();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 删除DEFAULT_NAME的SharedPreferences数据中key项的数据
	 */
	public static void remove(Context context, String key) {
		remove(context, DEFAULT_NAME, key);
	}
	
	/**
	 * 删除指定名称的SharedPreferences所有的数据
	 */
	public static void removeAll(Context context, String prefer) {
		// This guard checks the file name instead of a key; clear empties that one file and leaves
		// other preference files untouched.
		if (context != null && !TextUtils.isEmpty(prefer)) {
			try {
				SharedPreferences sp = context.getSharedPreferences(prefer, Activity.MODE_PRIVATE);
				sp.edit().clear().commit();
			} catch (Exception e) {
			}
		}
	}
}
