/*
 * Builds ChestBaseParam on Robolectric's application and reads back its request JSON: a fixed
 * version, a positive id, a 32-hex signature, an empty data object, and host and system facts
 * under "cli". The second test overrides getSignKey to make the signature predictable and checks
 * which data params it covers.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ChestBaseParamTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // Robolectric's default active network has no type name
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void requestJsonCarriesHostAndSystemFacts() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        JSONObject root = new ChestBaseParam(app).toJson();

        assertEquals(2001, root.getInt("ver"));
        // The signature is 32 lowercase hex digits, the length of an MD5 digest.
        assertTrue(root.getLong("id") > 0);
        assertTrue(root.getString("s").matches("[0-9a-f]{32}"));
        assertEquals(0, root.getJSONObject("d").length());
        JSONObject host = root.getJSONObject("cli").getJSONObject("h");
        assertEquals("Chest", host.getString("an"));
        assertEquals(app.getPackageName(), host.getString("pn"));
        // "vn" is the version name from the manifest, not the app name
        assertEquals("1.0", host.getString("vn"));
        // a_id and m_id must equal PhoneInfo's own values, so the param takes them from there.
        assertEquals(PhoneInfo.getDeviceAppId(app), host.getString("a_id"));
        JSONObject sys = root.getJSONObject("cli").getJSONObject("s");
        assertEquals(PhoneInfo.getDeviceId(app), sys.getString("m_id"));
        // The SSID keeps the quotes it has in WifiInfo.
        assertEquals("\"home\"", sys.getString("wn"));
        // With no active network, the network type is "none".
        assertEquals("none", sys.getString("nw"));
        // no Play services here, so no advertising id is known
        assertEquals("", sys.getString("gaid"));
    }

    @Test
    public void signJoinsScalarDataInKeyOrderAndSkipsArraysAndObjects() throws Exception {
        ChestBaseParam param = new ChestBaseParam(app) {
            @Override
            protected String getSignKey() {
                return "KEY";
            }
        };
        // Added out of key order; the signature sorts keys and joins only scalar key=value pairs
        // before the key, while the array and the object still stay in the data object, hence four
        // entries.
        param.addDataParam("b", 2);
        param.addDataParam("c", new JSONArray("[1]"));
        param.addDataParam("a", "1");
        param.addDataParam("o", new JSONObject("{\"x\":1}"));

        JSONObject root = param.buildRequestParam();

        // md5("a=1b=2KEY")
        assertEquals("43d540ca11355a8475c3fcb9648599e8", root.getString("s"));
        assertEquals(4, root.getJSONObject("d").length());
    }
}
