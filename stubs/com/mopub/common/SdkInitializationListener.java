// Stand-in for the MoPub SDK, an ad service: told when initializeSdk has finished.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
