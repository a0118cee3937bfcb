/*
 * Builds a JSON request envelope that describes the host app and the device, adds caller-supplied
 * data, and signs it with an MD5 digest. The constructor puts a timestamp id and a version into a
 * root object. It then collects app details into a host object and device details into a sys
 * object, and finally calls buildRequestParam. That call nests sys and host under a client object
 * and puts client, data and the signature into the root. The add*Param methods write into the
 * data, host or root objects afterwards. Because the objects are nested by reference, later
 * additions appear in toJson, but the signature only covers the data present when
 * buildRequestParam last ran.
 */
package org.cocos2dx.javascript.sdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  ChestBaseParam {

    /**
     * Value written under the host key tp; only TYPE_GODZILLA_SDK is used in this class.
     */
    private static final int TYPE_GODZILLA_SDK = 0;
    public static final int TYPE_MOSLA_SDK = 1;
    /**
     * Mutable and shared by every instance; it is read in fetchHost during construction, so it
     * must be set before an instance is built to be included.
     */
    public static String productId = "0";

    /**
     * Short wire keys for the host object; the sys keys below share one namespace per JSON object,
     * so a_id here and in the sys object do not collide.
     */
    private static final String KEY_HOST_APP = "an";
    private static final String KEY_HOST_PKG = "pn";
    private static final String KEY_HOST_VERCODE = "vc";
    public static final String KEY_HOST_TYPE = "tp";
    private static final String KEY_HOST_LASTTIME = "alt";
    private static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_HOST_SDKVER = "sv";
    private static final String KEY_HOST_MD5 = "mf";
    private static final String KEY_HOST_APPID = "a_id";
    private static final String KEY_CLIENT_SYS = "s";
    private static final String KEY_CLIENT_HOST = "h";
    private static final String KEY_HOST_VERNAME = "vn";
    private static final String KEY_HOST_SIGNATUREHASH = "sh";//签名校验HashCode
    private static final String KEY_HOST_CHNL = "chl";
    private static final String KEY_SYS_MODID = "m_id";
    private static final String KEY_SYS_ANDROIDID = "a_id";
    private static final String KEY_SYS_SERIAL = "srl";
    private static final String KEY_SYS_BRAND = "brd";
    private static final String KEY_SYS_MODEL = "mdl";
    private static final String KEY_SYS_HARDWARE = "hw";
    private static final String KEY_SYS_APILEV = "al";
    private static final String KEY_SYS_CPUABI = "ca";
    private static final String KEY_SYS_CPUABI2 = "ca2";
    private static final String KEY_SYS_FINGERPRINT = "fp";
    private static final String KEY_SYS_TOTALRAM = "tra";
    private static final String KEY_SYS_TOTALROM = "tro";
    private static final String KEY_SYS_SCRSIZE = "ss";
    private static final String KEY_SYS_SCRDPSIZE = "sds";
    private static final String KEY_SYS_DPI = "sdp";
    private static final String KEY_SYS_KERNEL = "knl";
    private static final String KEY_SYS_BASEBAND = "bb";
    private static final String KEY_SYS_COUNTRY = "co";
    private static final String KEY_SYS_NET = "nw";
    private static final String KEY_SYS_GAID = "gaid";
    private static final String KEY_SYS_SECPATCH = "sp";//安全补丁级别
    private static final String KEY_SYS_MACADDR = "ma";
    private static final String KEY_SYS_WIFINAME = "wn";
    private static final String KEY_SYS_GMSVER = "gv";
    private static final String KEY_SYS_SENSOR = "snr";//该设备支持的sensor
    private static final String KEY_SYS_IMEI = "imei";
    private static final String KEY_SYS_IMSI = "imsi";


    /**
     * Root-level keys: s holds the signature at the root, while the same letter names the sys
     * object inside client.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_SING = "s";
    private static final String KEY_DATA = "d";
    private static final String KEY_VER = "ver";
    private static final String KEY_CLIENT = "cli";
    /**
     * Root holds id, ver, cli (client with s = sys and h = host) and d (data) once
     * buildRequestParam has run.
     */
    private JSONObject mRootJson = new JSONObject();
    private JSONObject mClientJson = new JSONObject();
    private JSONObject mHostJson = new JSONObject();
    private JSONObject mSysJson = new JSONObject();
    private JSONObject mDataJson = new JSONObject();

    /**
     * The order is fetch host, then fetch sys, then build. The build step reads both objects and
     * computes the signature over the data object, which is still empty at this point.
     */
    public ChestBaseParam(Context context){
        try {
            // The id is the construction time in milliseconds, so two instances built in the same
            // millisecond share it.
            mRootJson.put(KEY_ID, System.currentTimeMillis());
            mRootJson.put(KEY_VER, 2001);
            fetchHost(context);
            fetchSysInfo(context);
            buildRequestParam();
        } catch (JSONException e) {
        }
    }

    /**
     * All puts share one try block, so an exception on any field skips the fields after it.
     */
    private void fetchHost(Context context) {
        try {
            mHostJson.put(KEY_HOST_APP, ApkInfos.getAppName(context));
            mHostJson.put(KEY_HOST_PKG, context.getPackageName());
            mHostJson.put(KEY_HOST_VERCODE,  ApkInfos.getAppVersionCode(context));
            mHostJson.put(KEY_HOST_VERNAME,ApkInfos.getAppVersionName(context));
            mHostJson.put(KEY_HOST_MD5, PhoneInfo.getApkMd5(context));
            mHostJson.put(KEY_HOST_APPID, PhoneInfo.getDeviceAppId(context));
            // The type is fixed at 0 and the SDK version at 15; callers can overwrite either later
            // through addHostParam with KEY_HOST_TYPE or KEY_HOST_SDKVER.
            mHostJson.put(KEY_HOST_TYPE, TYPE_GODZILLA_SDK);
            mHostJson.put(KEY_HOST_SDKVER, 15);
            mHostJson.put(KEY_PRODUCT_ID, productId);
            mHostJson.put(KEY_HOST_LASTTIME, ApkInfos.getLastUpdateTime(context));
            mHostJson.put(KEY_HOST_SIGNATUREHASH, ApkInfos.getSignHashCode(context));
        } catch (JSONException e) {
        }
    }

    /**
     * Like fetchHost, one JSONException ends collection for the remaining device fields.
     */
    private void fetchSysInfo(Context context) {
        try {
            mSysJson.put(KEY_SYS_MODID, PhoneInfo.getDeviceId(context));
            mSysJson.put(KEY_SYS_ANDROIDID, PhoneInfo.getAndroidId(context));
            mSysJson.put(KEY_SYS_SERIAL, Build.SERIAL);
            mSysJson.put(KEY_SYS_BRAND, Build.BRAND);
            mSysJson.put(KEY_SYS_MODEL, Build.MODEL);
            mSysJson.put(KEY_SYS_HARDWARE, Build.HARDWARE);
            mSysJson.put(KEY_SYS_APILEV, Build.VERSION.SDK_INT);
            mSysJson.put(KEY_SYS_CPUABI, Build.CPU_ABI);
            mSysJson.put(KEY_SYS_CPUABI2, Build.CPU_ABI2);
            mSysJson.put(KEY_SYS_FINGERPRINT, Build.FINGERPRINT);
            long totalRAM = PhoneInfo.getTotalMemoryByte();
            mSysJson.put(KEY_SYS_TOTALRAM, totalRAM);
            StatFs dataFs = new StatFs(Environment.getDataDirectory().getPath());
            // Total bytes of the data partition, computed as block size times block count; for
            // example, 4096 × 15,000,000 gives 61,440,000,000.
            long totalROM = dataFs.getBlockSizeLong() * dataFs.getBlockCountLong();
            mSysJson.put(KEY_SYS_TOTALROM, totalROM);

            DisplayMetrics dm = PhoneInfo.getDisplayMetrics(context);
            // Pixel resolution as width x height, such as 1080x2340.
            String displayInfo = dm.widthPixels + "x" + dm.heightPixels;
            mSysJson.put(KEY_SYS_SCRSIZE, displayInfo);
            // Physical dots per inch on each axis as floats, such as 440.0x440.0. The next line
            // stores the integer density bucket instead.
            String displayInfoDpi = "" + dm.xdpi + "x" + dm.ydpi;
            mSysJson.put(KEY_SYS_SCRDPSIZE, displayInfoDpi);
            mSysJson.put(KEY_SYS_DPI, dm.densityDpi);

            String kernelInfo = PhoneInfo.getLinuxKernalInfoEx();
            mSysJson.put(KEY_SYS_KERNEL, kernelInfo);

            String baseband = SystemPropertiesProxy.getString(context, "gsm.version.baseband");
            mSysJson.put(KEY_SYS_BASEBAND, baseband);

            // Despite its name, the helper returns the locale's country code, which is stored
            // under co.
            mSysJson.put(KEY_SYS_COUNTRY, DeviceInfo.getCurrentLanguage(context));
            mSysJson.put(KEY_SYS_NET, NetUtil.getNetState(context));
            mSysJson.put(KEY_SYS_MODID,PhoneInfo.getDeviceId(context));
            mSysJson.put(KEY_SYS_GAID,GaidUtils.getGaid(context));
            String patchLevelString = SystemPropertiesProxy.getString(context, "ro.build.version.security_patch");
            mSysJson.put(KEY_SYS_SECPATCH, patchLevelString);
            String mac = MacUtil.getMacAddress(context);
            mSysJson.put(KEY_SYS_MACADDR, mac);
            String wifiName = DeviceInfo.getWifiSSID(context);
            mSysJson.put(KEY_SYS_WIFINAME, wifiName);
            mSysJson.put(KEY_SYS_GMSVER, DeviceInfo.getGmpVersion(context));
            String sensors = "";
            mSysJson.put(KEY_SYS_SENSOR, sensors);
            String imei = DeviceInfo.getIMEI(context);
            mSysJson.put(KEY_SYS_IMEI, imei);
            String imsi = DeviceInfo.getIMSI(context);
            mSysJson.put(KEY_SYS_IMSI, imsi);
        } catch (JSONException e) {
        }
    }

    /**
     * Produces MD5 of the concatenated key=value pairs of the data object, in key order, followed
     * by the sign key.
     */
    private String generateSign() {
        String result = "";
        Iterator<String> it = mDataJson.keys();
        // The TreeMap is used only to sort the keys alphabetically. Its string values are never
        // read, because each value is fetched again from mDataJson below.
        SortedMap<String, String> sortedMap = new TreeMap<>();
        while (it.hasNext()) {
            String item = it.next();
            sortedMap.put(item, mDataJson.optString(item));
        }
        try {
            Set<String> keys = sortedMap.keySet();
            for (String key : keys) {
                Object value = mDataJson.get(key);
                // Nested objects and arrays are left out of the signed text. For example, data
                // {b:2, a:"x", c:{…}} yields "a=xb=2" with no separator between pairs.
                if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                    result += key;
                    result += "=";
                    result += value.toString();
                }
            }
        } catch (Exception e) {
        }
        // The base getSignKey returns null, and string concatenation appends that as the text
        // null.
        result += getSignKey();
        return MD5Utils.md5(result);
    }

    /**
     * The data overloads write into the object that root already references, so the additions
     * appear in the output. They change the signature only if buildRequestParam runs again.
     */
    public void addDataParam(String key, JSONObject value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addDataParam(String key, JSONArray value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addDataParam(String key, String value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addDataParam(String key, int value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addDataParam(String key, long value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addDataParam(String key, boolean value){
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    /**
     * The host and root overloads write into the same live objects; a put with an existing key
     * replaces its value, including the fixed id, ver, tp or sv.
     */
    public void addHostParam(String key, boolean value){
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addRootParam(String key, boolean value){
        try {
            mRootJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addHostParam(String key, int value){
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addRootParam(String key, int value){
        try {
            mRootJson.put(key, value);
        } catch (JSONException e) {
        }
    }
    public void addHostParam(String key, long value){
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addRootParam(String key, long value){
        try {
            mRootJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addHostParam(String key, String value){
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void addRootParam(String key, String value){
        try {
            mRootJson.put(key, value);
        } catch (JSONException e) {
        }
    }

    public String getDeviceAppId(Context context){
        return PhoneInfo.getDeviceAppId(context);
    }
    public String getGaid(Context context) {
        return GaidUtils.getGaid(context);
    }

    /**
     * Can be called again. Each put replaces the earlier entry, and the signature is recomputed
     * over the current data.
     */
    protected JSONObject buildRequestParam() {
        try {
            mClientJson.put(KEY_CLIENT_SYS, mSysJson);
            mClientJson.put(KEY_CLIENT_HOST, mHostJson);
            mRootJson.put(KEY_CLIENT, mClientJson);
            mRootJson.put(KEY_DATA, mDataJson);
            mRootJson.put(KEY_SING, generateSign());
        } catch (JSONException e) {
        }
        return mRootJson;
    }

    /**
     * Supplies the suffix appended to the signed text before hashing.
     */
    protected String getSignKey() {
        return null;
    }

    /**
     * Joins the host JSON text, the sys m_id value and the data JSON text with &, giving for
     * example {"an":…}&<m_id>&{"k":1}. Any change in host fields or data therefore yields a
     * different key.
     */
    protected String getCacheKey() {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(mHostJson);
        keyBuilder.append("&");
        keyBuilder.append(mSysJson.optString(KEY_SYS_MODID));
        keyBuilder.append("&");
        keyBuilder.append(mDataJson);
        return keyBuilder.toString();
    }

    /**
     * Returns the live root object, so later add*Param calls still change what callers already
     * hold.
     */
    public JSONObject toJson() {
        return mRootJson;
    }
}
