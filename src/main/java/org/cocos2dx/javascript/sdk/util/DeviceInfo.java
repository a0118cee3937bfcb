/*
 * Static helpers that read device, locale, telephony, Wi-Fi and build details from Android APIs,
 * Build fields and /proc, plus day-difference and MAC-string formatting utilities. The methods
 * share no state. Those that query telephony, Wi-Fi or sensor services catch exceptions and fall
 * back to an empty string or null instead of throwing.
 */
package org.cocos2dx.javascript.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 手机信息类
 */
public class DeviceInfo {

    /**
     * 根据当前的用户所设置的语言获取国家
     */
    public static String getCurrentLanguage(Context context) {
        Locale locale;
        // From API 24 the first entry of the locale list is used; older releases expose a single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Returns the country code, such as CN, or an empty string when the locale has no country.
        return locale.getCountry();

    }

    /**
     * 设备
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 设备id
     */
    public static String getDeviceId(Context context) {
        return PhoneInfo.getDeviceId(context);
    }

    /**
     * 设备名称
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 显示分辨率的高
     */
    public static String getDisplayHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 系统的显示版本号
     */
    public static String getDisplayId() {
        return Build.DISPLAY;
    }

    /**
     * 显示分辨率的宽
     */
    public static String getDisplayWidth(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);

    }

    public static long getGmpVersion(Context context) {
        // Divides the Google Play services version code by 1000, so 214815028 becomes 214815.
        return ApkInfos.getAppVersionCode(context, "com.google.android.gms") / 1000L;
    }

    /**
     * 获取手机IMEI号
     */
    public static final String getIMEI(Context context) {
        String imeiStr = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imeiStr = tm.getDeviceId();
            // A null, empty or "0" id is reported as an empty string. A missing service or a
            // SecurityException also ends with an empty string, through the catch.
            if (TextUtils.isEmpty(imeiStr) || "0".equals(imeiStr)) {
                return "";
            }
        } catch (Exception e) {
        }
        return imeiStr;
    }

    /**
     * 获取手机IMSI号
     */
    public static String getIMSI(Context context) {
        String imsiStr = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsiStr = tm.getSubscriberId();
            // Same normalisation as getIMEI: null, empty, "0" or a thrown exception all give an
            // empty string.
            if (TextUtils.isEmpty(imsiStr) || "0".equals(imsiStr)) {
                return "";
            }
        } catch (Exception e) {
        }
        return imsiStr;
    }

    /**
     * 设备使用ABI
     */
    public static String getABI() {
        return Build.CPU_ABI;
    }

    /**
     * 获取地理区域，全小写，如：cn
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry().toLowerCase();
    }

    /**
     * CPU型号
     */
    public static String getCPU() {
        String cpuInfoPath = "/proc/cpuinfo";
        String line = "";
        String[] parts;
        try {
            FileReader fr = new FileReader(cpuInfoPath);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(fr, 1024);
                // Only the first line of /proc/cpuinfo is read. The reader is closed before
                // parsing, so the parsing below has no open file.
                line = reader.readLine();//处理器
                reader.close();
                parts = line.split(":");
                // A line without a colon is returned whole. Otherwise the text after the first
                // colon is trimmed, so "Processor : AArch64 rev 4" becomes "AArch64 rev 4". An
                // empty file gives a null line, and that failure is caught below as an empty
                // string.
                if (null != parts && parts.length < 2) {
                    return line;
                } else {
                    return parts[1].trim();
                }
            } catch (IOException e) {
                if (reader != null) {
                    reader.close();
                }
                return "";
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * 获取手机设备语言类型，全小写，如：zh
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage().toLowerCase();
    }

    /**
     * 获取设备制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 主要部件, 即主板
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * 系统 / 操作系统
     */
    public static String getOsName() {
        return "android";
    }

    /**
     * 操作系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备的品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 作产品设备的名称
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 系统的生成时间
     */
    public static long getTime() {
        return Build.TIME;
    }

    /**
     * 手机时区(分钟)
     */
    public static int getTimeZoneMinutes() {
        int offset = 0;
        Calendar c = Calendar.getInstance(Locale.getDefault());
        offset = c.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is the raw offset in milliseconds and excludes daylight saving. For example,
        // 28,800,000 / 60 / 1000 = 480 minutes.
        return offset / 60 / 1000;
    }

    @SuppressLint("NewApi")
    public static String getUserAgent(Context context) {
        // A non-empty http.agent system property wins and no WebView is touched.
        String userAgent = System.getProperty("http.agent", "");
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            // If this class lookup or the WebView calls below throw, the catch returns the empty
            // property value instead.
            Class.forName("android.os.AsyncTask");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return WebSettings.getDefaultUserAgent(context);
            } else {
                // Before API 17 a temporary WebView is created only to read its user agent, then
                // destroyed.
                WebView webView = new WebView(context);
                userAgent = webView.getSettings().getUserAgentString();
                webView.destroy();
                return userAgent;
            }
        } catch (Exception | VerifyError e) {
            return userAgent;
        }
    }

    public static SensorManager getSensorManager(Context context) {
        try {
            return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        } catch (Exception e) {
            // Returns null instead of throwing when the service lookup fails.
            return null;
        }
    }

    public static String getWifiSSID(Context context) {
        String ssidStr = "";
        try {
            // The SSID is returned as WifiInfo reports it, without stripping any surrounding
            // quotes; an empty string results when there is no info or on any exception.
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (wifiInfo != null) {
                ssidStr = wifiInfo.getSSID();
            }
        } catch (Exception e) {
        }
        return ssidStr;
    }

    /**
     * Truncates toward zero, so 36 hours gives 1 and 23 hours gives 0. The result is negative when
     * end precedes start.
     */
    public static int differentDays(long startTimeStamp, long endTimeStamp) {
        //传入时间戳获取天数，1000*60*60*24
        return (int) ((endTimeStamp - startTimeStamp) / (1000 * 60 * 60 * 24));
    }

    /**
     * Compares calendar days rather than elapsed time, so 23:59 one day to 00:01 the next counts
     * as 1.
     */
    public static int differentDays(Date date1, Date date2) {
        //传入日期获取天数
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2)   //不同年
        {
            int timeDistance = 0;
            // Adds the full length of each year from year1 up to year2 - 1, using the Gregorian
            // leap rule. From day 365 of a non-leap year to day 1 of the next, the total is 365 +
            // (1 - 365) = 1.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            return day2 - day1;
        }
    }


    /**
     * Expects an even-length hex string. It upper-cases the string two characters at a time with
     * colons between the pairs, so "a1b2c3" becomes "A1:B2:C3".
     */
    public static String strFormatted(String macStr) {
        String macAddr = "";
        int len;
        for (int i = 0; i < macStr.length(); i = i + 2) {
            len = i + 2;
            macAddr += macStr.substring(i, len).toUpperCase();
            // A colon is added only while more characters follow, so no trailing colon is
            // produced.
            if (len < macStr.length()) {
                macAddr += ":";
            }
        }
        return macAddr;
    }


}
