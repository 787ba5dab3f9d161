/*
 * Lazily created singleton that builds and loads two Google Mobile Ads native express views, a
 * large one and a small one, each taking its ad unit id from string resources. Callers then fetch
 * them through the getters. Each load call creates a new view that replaces the earlier one, so a
 * getter returns null until its matching load method has run. The public width, height and
 * interstitial flag are only carried for other classes; nothing here reads them.
 */
package com.mimemex.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mimemex.PhotoEditorPrizma.R;

public class DataProvider {

    public boolean isIntertetialAdShown = false;
    public int width, height;

    private static DataProvider dp;
    public NativeExpressAdView adVewBanner,adVewSmallBanner;

    private DataProvider() {
    }

    public static DataProvider getInstance() {

        // The instance is created on the first call, and every later call returns that same
        // object.
        if (dp == null) {
            dp = new DataProvider();
        }
        return dp;

    }


    public void loadNativeAd(Context context) {

        adVewBanner = new NativeExpressAdView(context);
        // AdSize takes density-independent pixels, so this banner is 355 x 270 dp.
        adVewBanner.setAdSize(new AdSize(355, 270));
        adVewBanner.setAdUnitId(context.getResources().getString(R.string.banner_home_native));

        AdRequest adRequest = new AdRequest.Builder().build();
        adVewBanner.loadAd(adRequest);


        // The listener is attached after loadAd, and its onAdOpened adds nothing beyond the
        // superclass call.
        adVewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }
        });


    }

    /**
     * Null until loadNativeAd has been called.
     */
    public NativeExpressAdView getAdVewBanner() {
        return adVewBanner;
    }

    public void loadSmallNativeAd(Context context) {


        adVewSmallBanner = new NativeExpressAdView(context);
        // The small banner is 350 x 100 dp and uses its own ad unit string.
        adVewSmallBanner.setAdSize(new AdSize(350, 100));
        adVewSmallBanner.setAdUnitId(context.getResources().getString(R.string.small_banner_home_native));


        AdRequest adRequest = new AdRequest.Builder().build();
        adVewSmallBanner.loadAd(adRequest);


        adVewSmallBanner.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }
        });


    }


    /**
     * Null until loadSmallNativeAd has been called.
     */
    public NativeExpressAdView getAdVewSmallBanner() {
        return adVewSmallBanner;
    }


}
