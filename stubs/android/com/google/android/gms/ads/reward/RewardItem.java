package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK's RewardItem (the SDK is not served here).
 */
public interface RewardItem {
}
