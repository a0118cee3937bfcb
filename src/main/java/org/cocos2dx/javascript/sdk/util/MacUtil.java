package org.cocos2dx.javascript.sdk.util;

import android.content.Context;

import java.net.NetworkInterface;

/**
 * MAC address of the Wi-Fi interface.
 */
public class MacUtil {

	/**
	 * The hardware address of "wlan0" as "AA:BB:CC:DD:EE:FF", or "" when there is no such
	 * interface or its address cannot be read.
	 */
	public static String getMacAddress(Context context) {
		String mac = "";
		try {
			// When there is no wlan0, getByName gives null. The NullPointerException lands in the
			// catch and the result is "".
			byte[] address = NetworkInterface.getByName("wlan0").getHardwareAddress();
			StringBuilder builder = new StringBuilder();
			for (byte b : address) {
				// Same two-digit hex scheme as MD5Utils.toHex. Bytes 0x0A 0xFF give "0aff".
				builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
			}
			mac = DeviceInfo.strFormatted(builder.toString());
		} catch (Exception e) {
		}
		return mac;
	}
}
