// Stand-in for the MoPub SDK, an ad service: an interstitial that answers as an ad network with
// inventory would, each answer posted on the main looper. It is ready from its load until it is
// shown; once destroyed it answers nothing.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady = false;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                mListener.onInterstitialLoaded(MoPubInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Reports shown and then dismissed with nothing on screen, unlike MoPub, which displays the ad
     * and reports the dismissal only when the user closes it.
     */
    public void show() {
        mReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialShown(MoPubInterstitial.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }

    private void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    answer.run();
                }
            }
        });
    }
}
