// Stand-in for the MoPub SDK, an ad service: answers as an ad network with inventory would, each
// answer posted on the main looper. A loaded unit stays available until it is shown.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Set<String> sLoaded = Collections.synchronizedSet(new HashSet<String>());
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        post(new Runnable() {
            @Override
            public void run() {
                sLoaded.add(adUnitId);
                sListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    /**
     * Reports started, completed and closed in a row with no video played, unlike MoPub, which
     * plays the ad and reports completion and closing as the user watches and closes it.
     */
    public static void showRewardedVideo(final String adUnitId) {
        sLoaded.remove(adUnitId);
        post(new Runnable() {
            @Override
            public void run() {
                sListener.onRewardedVideoStarted(adUnitId);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                sListener.onRewardedVideoClosed(adUnitId);
            }
        });
    }

    private static void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener != null) {
                    answer.run();
                }
            }
        });
    }
}
