package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdSize (the SDK is not served here).
 */
public class AdSize {

    public AdSize(int width, int height) {
    }
}
