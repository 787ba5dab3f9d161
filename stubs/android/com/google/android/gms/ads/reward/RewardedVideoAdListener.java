package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK's RewardedVideoAdListener (the SDK is not served here). No video ever
 * loads, so the stand-ins never call it.
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
