/*
 * Reads Android system properties by loading the hidden android.os.SystemProperties class through
 * the context's class loader and calling its static get, getInt, getLong and getBoolean methods by
 * reflection. Each typed getter falls back to the caller's default, or to an empty string, when
 * loading the class, finding the method or calling it fails. getCpuArchitecture instead runs the
 * getprop command and maps its first output line to one of four labels.
 */
package org.cocos2dx.javascript.sdk.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 映射获取系统变量key值的value
 */
public class SystemPropertiesProxy {


	/**
	 * 通过key获取相应的value
	 * @param key  需要获取的key值
	 * @param dValue  默认的value值
	 */
	public static String getString(Context context, String key, String dValue) {
		String value = dValue;//在使用反射调用的时候出现异常，将设置默认值
		try {
			ClassLoader cl = context.getClassLoader();
			// Loaded by name because the class is not part of the public SDK.
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes= { String.class, String.class };

			Method get = SystemProperties.getMethod("get", paramTypes);
			//参数
			Object[] params = new Object[2];
			params[0] = new String(key);
			// A null dValue makes new String throw NullPointerException, which the catch turns
			// into returning that same null default.
			params[1] = new String(dValue);
			// The receiver is ignored for a static method, so passing the Class object works.
			value = (String)get.invoke(SystemProperties, params);
		} catch(Exception iAE) {
			value = dValue;
		}
		return value;
	}

	/**
	 * 通过key值获取相应的String值
	 * @param key 需要获取的key值
	 */
	public static String getString(Context context, String key) {
		// Any failure, including a class or method lookup error, yields an empty string.
		String value = "";//在使用反射调用的时候出现异常
		try {
			ClassLoader cl = context.getClassLoader();
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes= { String.class };

			Method get = SystemProperties.getMethod("get", paramTypes);
			//参数
			Object[] params = new Object[1];
			params[0] = new String(key);
			value = (String)get.invoke(SystemProperties, params);
		} catch(IllegalArgumentException iAE) {
			value = "";
		}catch(Exception e) {
			value = "";
		}
		return value;
	}

	/**
	 * 获取相应的Integer值
	 * @param key 需要获取的key值
	 */
	public static Integer getInt(Context context, String key, int dValue) {
		Integer value = dValue;
		try {
			ClassLoader cl = context.getClassLoader();
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes= { String.class, int.class };
			Method get = SystemProperties.getMethod("getInt", paramTypes);
			//参数
			Object[] params = new Object[2];
			params[0] = new String(key);
			// Boxed because invoke takes Object arguments; the parameter type list still names the
			// primitive int.class.
			params[1] = new Integer(dValue);
			// An IllegalArgumentException skips this assignment, so value still holds dValue, the
			// same outcome as the general catch.
			value = (Integer)get.invoke(SystemProperties, params);
		} catch(IllegalArgumentException iAE) {
		}catch(Exception e) {
			value = dValue;
		}
		return value;
	}

	/**
	 * 获取Long类型的值
	 * @param key 需要获取的key值
	 */
	public static Long getLong(Context context, String key, long dValue) {
		Long value = dValue;
		try {
			ClassLoader cl = context.getClassLoader();
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes= { String.class, long.class };
			Method get = SystemProperties.getMethod("getLong", paramTypes);

			//参数
			Object[] params = new Object[2];
			params[0] = new String(key);
			params[1] = new Long(dValue);
			value = (Long)get.invoke(SystemProperties, params);
		} catch(IllegalArgumentException iAE) {
		}catch(Exception e) {
			value = dValue;
		}
		return value;
	}

	/**
	 * 获取Boolean类型的值
	 * @param key 需要获取的key值
	 */
	public static Boolean getBoolean(Context context, String key, boolean dValue) {
		Boolean value = dValue;
		try {
			ClassLoader cl = context.getClassLoader();
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes= { String.class, boolean.class };
			Method get = SystemProperties.getMethod("getBoolean", paramTypes);

			//参数
			Object[] params = new Object[2];
			params[0] = new String(key);
			params[1] = new Boolean(dValue);
			value = (Boolean)get.invoke(SystemProperties, params);
		} catch(IllegalArgumentException iAE) {
		}catch(Exception e) {
			value = dValue;
		}
		return value;
	}

	/**
	 * 获取当前的CPU架构
	 */
	public static String getCpuArchitecture() {
		Process process = null;
		BufferedReader bufferedReader = null;
		try {
			process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Only the first line of getprop's output is inspected.
			String info = bufferedReader.readLine();
			// Matched by substring in order: no output gives the string "null" rather than a null
			// reference, "x86_64" also maps to "x86", "arm64-v8a" maps to itself, and any other
			// line, e.g. "armeabi-v7a" or an empty line, becomes "armeabi".
			if(info == null) {
				return "null";
			}else if(info !=null && info.contains("x86")) {
				return "x86";
			}else if(info.contains("arm64-v8a")) {
				return "arm64-v8a";
			}else {
				return "armeabi";
			}
		} catch (IOException e) {

		} finally {
			// Closes the reader and destroys the child process on every path, including the early
			// returns.
			try {
				if (bufferedReader != null) bufferedReader.close();
			} catch (IOException e) {
			}
			if (process != null) process.destroy();
		}
		// Reached only after an IOException, which gives the same "null" string as having no
		// output.
		return "null";
	}


	/**获取当前程序运行架构*/
	public static String getRunArchitecture() {
		// Returns Build.CPU_ABI as it is, without the mapping that getCpuArchitecture applies.
		return Build.CPU_ABI;
	}
}
