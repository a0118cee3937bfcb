// Stand-in for the MoPub SDK, an ad service: reporting the app open goes to an ad server that is
// out of reach here, so it does nothing.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {

    public MoPubConversionTracker(Context context) {
    }

    public void reportAppOpen() {
    }
}
