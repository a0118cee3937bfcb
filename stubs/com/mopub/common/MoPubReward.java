// Stand-in for the MoPub SDK, an ad service: the reward handed to onRewardedVideoCompleted. The
// project reads nothing from it.
package com.mopub.common;

public class MoPubReward {
}
