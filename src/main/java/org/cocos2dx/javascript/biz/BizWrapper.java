/*
 * Shared constants: ad type keys, also used as group and queue names, and the log tag.
 */
package org.cocos2dx.javascript.biz;

public class BizWrapper {
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "ins";
    public static final String REWARDED_VIDEO = "rv";
    public static final String TAG = "BizWrapper";
}
