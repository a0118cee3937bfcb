/*
 * Thin SharedPreferences helpers in which every call names its preferences file and opens it in
 * private mode. Writes use apply, which updates memory at once and persists in the background, and
 * reads return a fixed fallback for absent keys: 0, empty string, false, 0L or null. Objects are
 * stored as Gson JSON strings and rebuilt by class on read. Unlike ShareUtils, nothing is caught,
 * so a key stored with another type makes the typed getter throw ClassCastException.
 */
package org.cocos2dx.javascript.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class SPHelper {

    public static void saveInt(Context context, String name, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveStr(Context context, String name, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveBool(Context context, String name, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveLong(Context context, String name, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveObj(Context context, String name, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Serializes with a fresh Gson instance; what is stored is plain JSON text under the key.
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public static void remove(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removal and apply happen only when the key exists, so removing an absent key writes
        // nothing.
        if (preferences.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }

    public static int getInt(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        int value;
        if (preferences.contains(key)) {
            value = preferences.getInt(key, 0);
        } else value = 0;

        return value;
    }

    public static String getStr(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String value;
        if (preferences.contains(key)) {
            value = preferences.getString(key, "");
        } else value = "";
        return value;
    }

    public static boolean getBool(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        boolean value = false;
        if (preferences.contains(key)) {
            value = preferences.getBoolean(key, false);
        }
        return value;
    }

    public static <T> T getObj(Context context, String name, String key, Class<T> clazz) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences.contains(key)) {
            String json = preferences.getString(key, "");
            // Rebuilds by raw class, so a generic type such as a List comes back with Gson's
            // default element types rather than the original ones.
            if (!TextUtils.isEmpty(json))
                return new Gson().fromJson(json, (Type) clazz);
            else return null;
        } else return null;
    }


    public static Long getLong(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences.contains(key)) {
            // Either branch autoboxes into a Long, so the result is never null.
            return preferences.getLong(key, 0L);
        } else return 0L;
    }

    public static void clearAll(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the named file only; other preference files are untouched.
        editor.clear();
        editor.apply();
    }

    public static boolean contains(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns the preferences' own map, which SharedPreferences documents must not be modified
        // by callers.
        return preferences.getAll();
    }

}
