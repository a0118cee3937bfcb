package org.cocos2dx.javascript.sdk.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lowercase hex characters.
 */
public class MD5Utils {

	/**
	 * MD5 of the UTF-8 bytes of the text; "" if it cannot be computed.
	 */
	public static String md5(String text) {
		// A null text throws inside the try and gives "".
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// MD5 is 16 bytes, so the hex string is 32 characters.
			return toHex(messageDigest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * MD5 of a file's content; "" if the file cannot be read.
	 */
	public static String getFileMD5(String path) {
		InputStream in = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(path);
			// Read in 8 KB chunks, so a large file is never held whole in memory.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				// Only the len bytes read this time count. The rest of the buffer holds old data.
				messageDigest.update(buffer, 0, len);
			}
			return toHex(messageDigest.digest());
		} catch (Exception e) {
		} finally {
			// The stream is closed on every path, even when read or digest fails. A failed close
			// is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return "";
	}

	private static String toHex(byte[] digest) {
		StringBuilder builder = new StringBuilder();
		// For example, 0x0A gives 0x10A, "10a", then "0a". The byte -1 gives 0x1FF, "1ff", then
		// "ff".
		for (byte b : digest) {
			// OR with 0x100 keeps the leading zero of bytes below 0x10.
			builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
		}
		return builder.toString();
	}
}
