package org.cocos2dx.javascript.sdk.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtil {

	/**
	 * True when the path names an existing, readable file; an empty path or a directory gives
	 * false.
	 */
	public static boolean checkFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		// A missing file fails isFile, so no exception is thrown.
		return file.isFile() && file.canRead();
	}
}
