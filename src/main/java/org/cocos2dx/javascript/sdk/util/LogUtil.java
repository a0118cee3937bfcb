package org.cocos2dx.javascript.sdk.util;

import android.util.Log;

/**
 * Writes one Logcat line at the given level (Log.VERBOSE .. Log.ASSERT), the messages joined by
 * spaces.
 */
public class LogUtil {

    public static void printLog(String tag, int level, String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            // A space goes only between messages. No messages give an empty line.
            if (sb.length() > 0) sb.append(' ');
            sb.append(msg);
        }
        Log.println(level, tag, sb.toString());
    }
}
