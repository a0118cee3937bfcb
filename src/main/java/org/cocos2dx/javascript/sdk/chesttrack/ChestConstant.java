/*
 * Constants for the tracking code: limit modes and their durations in milliseconds,
 * SharedPreferences file names, cache file names, request endpoints, and the string keys and
 * values for user properties, ad behaviors, ad platforms, ad group types and actions. The nested
 * classes only group related names. TrackManager reads the user-property file name, the log cache
 * name and the test GET endpoint from here.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import java.io.Serializable;

public final class ChestConstant implements Serializable {

    /* 限制相关 */
    public static final int NO_LIMIT = 0;
    /**
     * Limit mode codes: the day code is 2 and the hour code 1, so compare modes by value, not by
     * declaration order.
     */
    public static final int LIMIT_DAY = 2;
    public static final int LIMIT_HOUR = 1;

    /**
     * 24 * 60 * 60 = 86,400 seconds; multiplying by 1000L gives 86,400,000 ms as a long.
     */
    public static final long ONE_DAY_TIME_STAMP = 24 * 60 * 60 * 1000L;
    /**
     * 60 * 60 * 1000L = 3,600,000 ms.
     */
    public static final long ONE_HOUR_TIME_STAMP = 60 * 60 * 1000L;

    /* sp cache */
    public static final String SP_LOG_CACHE_NAME = "ChestCache";// 日志缓存
    /**
     * SharedPreferences file names. TrackManager.trackRetained reads every entry of the log cache
     * file and treats each key as a URL to resend.
     */
    public static final String SP_ADS_CACHE_NAME = "ChestAds";// 广告缓存
    public static final String SP_INIT_CACHE_NAME = "chest_init";// 初始化信息缓存

    /* 外部缓存文件 */
    public static final String FILE_USER_PROPERTY = "/Chest_UserProperty.ini"; /* 用户属性文件 */
    /**
     * Both names start with a slash because they are appended to a directory's absolute path, as
     * TrackManager.init does with the external cache directory.
     */
    public static final String FILE_CACHE_CONFIG = "/ChestConfig.txt"; /* 配置管理文件 */

    /* 网络请求路径 */
    public static final String URL_FETCH_DATE = "https://google.com/";
    public static final String FETCH_CONFIG_URL = "https://config-api.example/game/api";
    public static final String TEST_URL = "http://192.168.10.17:8090/getChestConfig";
    /** The system property chest.track.get.url overrides this, e.g. with a loopback server. */
    public static final String TEST_BASE_TRACK_GET_URL = System.getProperty("chest.track.get.url", "http://192.168.10.17:8090/test");
    public static final String TEST_BASE_TRACK_POST_URL = "http://192.168.10.17:8090/track";

    /**
     * 用户基本属性
     */
    public static class UserProperty implements Serializable {
        public static final String DATE = "icn_init_date";
        public static final String VERSION = "icn_init_version";
        public static final String COUNTRY = "icn_country";
        public static final String USER = "icn_user";
        public static final String INSTALL_DAY = "icn_installday";
        public static final String CHANNEL = "icn_campaigh";
        public static final String SUB_CHANNEL = "icn_channel";
    }

    /**
     * 行为类型
     */
    public static class Behavior implements Serializable {
        public static final String REQUEST = "request";
        public static final String FILL = "fill";
        public static final String SHOW = "show";
        public static final String CLICK = "click";
        public static final String JUMP = "jump";
        public static final String COMPLETED = "completed";
    }

    /**
     * 广告平台类型
     */
    public static class Platform implements Serializable {
        /**
         * Lowercase platform identifiers; FACEBOOK is the short value fb, so match on the constant
         * rather than the field name.
         */
        public static final String APPLOVIN = "applovin";
        public static final String ADMOB = "admob";
        public static final String UNITY = "unity";
        public static final String FACEBOOK = "fb";
        public static final String VUNGLE = "vungle";
    }

    /**
     * 广告组类型
     */
    public static class Type implements Serializable {
        public static final String INTER = "inter";
        public static final String NATIVE = "native";
        public static final String BANNER = "banner";
        public static final String VIDEO = "video";
    }

    /**
     * 动作类型
     */
    public static class Action implements Serializable {
        public static final String INIT = "init";
        public static final String SHOW = "show";
        public static final String HIDE = "hide";
    }
}
