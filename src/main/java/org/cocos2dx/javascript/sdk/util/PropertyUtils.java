/*
 * Reads and writes java.util.Properties files by path, creating an empty file the first time a
 * missing one is read. Every operation reloads the whole file through read, and the setters
 * rewrite it entirely, so no state is kept between calls. IO errors are printed and swallowed.
 */
package org.cocos2dx.javascript.sdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertyUtils {

    /**
     * Called by read only when the file is absent; returns a new empty Properties after writing
     * it, null if the file exists, and the empty object without a file if opening the stream
     * fails.
     */
    private static Properties create(String path) {
        Properties properties = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                properties = new Properties();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    properties.store(out, "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * 获取指定属性文件中所有的key
     * if the property file is not exist,create it
     * @param path the property file path
     */
    public static Set<String> getPropertiesKey(String path) {
        // A null result from read becomes an explicit NullPointerException instead of an empty
        // set.
        Properties properties = read(path);
        if (properties == null) {
            throw new NullPointerException("property maybe null");
        }
        return properties.stringPropertyNames();
    }

    public static synchronized String getProperty(String path, String key) {
        Properties properties = read(path);
        // An empty key, a missing key and an unreadable file all give an empty string.
        if (properties == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return properties.getProperty(key, "");
    }

    public static Properties read(String path) {
        Properties properties = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                // The Properties object is created only after the stream opens, so a file that
                // cannot be opened yields null, while a load failure returns whatever had been
                // parsed.
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    properties = new Properties();
                    properties.load(inputStream);
                }
            } else {
                properties = create(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public static void setProperties(String path, Map<String, String> map) {
        try {
            Properties properties = read(path);
            // Merges the map into the existing entries, overwriting duplicate keys, then writes
            // the full set back.
            for (String key : map.keySet()) {
                properties.setProperty(key, map.get(key));
            }
            try (FileWriter writer = new FileWriter(path)) {
                properties.store(writer, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void setProperty(String path, String key, String value) {
        try {
            Properties properties = read(path);
            properties.setProperty(key, value);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The key is written as the file's header comment.
                properties.store(out, key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
