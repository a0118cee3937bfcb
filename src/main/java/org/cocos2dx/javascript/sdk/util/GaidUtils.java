package org.cocos2dx.javascript.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google advertising id. The id is read from the "GAID" entry that GoogleAdIdSaver keeps in
 * ShareUtils' default preferences; while none is stored, a lookup is started in the background.
 */
public class GaidUtils {

	/**
	 * GoogleAdIdSaver writes under this same key.
	 */
	private static final String KEY_GAID = "GAID";

	/**
	 * Returns the stored id, or "" when none is stored yet; the first calls start GoogleAdIdSaver
	 * on ChestThreadManager's executor, so a later call sees the id once it is found.
	 */
	public static String getGaid(Context context) {
		String gaid = ShareUtils.getStringValue(context, KEY_GAID);
		if (TextUtils.isEmpty(gaid)) {
			// Every call made before the id is stored starts another lookup, and none of them
			// waits for it.
			ChestThreadManager.executeRunnable(new GoogleAdIdSaver(context));
		}
		return gaid;
	}

	/**
	 * Asks Google Play services for the advertising id. Blocks, so it must not run on the main
	 * thread; throws when Play services are missing or unreachable.
	 */
	public static String getGoogleAdId(Context context) throws Exception {
		// Blocks until Play services answer.
		AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
		return info.getId();
	}
}
