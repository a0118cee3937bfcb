// Stand-in for the MoPub SDK, an ad service: the reasons handed to the failure callbacks.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only two of the codes the MoPub SDK defines; the others are absent here.
     */
    NO_FILL,
    VIDEO_PLAYBACK_ERROR
}
