package com.mimemex.PhotoEditorPrizma;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mimemex.utils.DataProvider;

import java.util.ArrayList;

/**
 * State the screens share: the screen size in DataProvider, the interstitial, the more-apps list
 * and the bitmap picked for the PIP editor.
 */
public class MainApplication extends Application {

    public static String BASEURL;
    public static ArrayList<MoreAppsData> arrayListMoreApps = new ArrayList<>();
    public static InterstitialAd mInterstitialAd;
    private Bitmap image;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DataProvider.getInstance().width = metrics.widthPixels;
        DataProvider.getInstance().height = metrics.heightPixels;
        setAdd(this);
    }

    /**
     * Creates the next interstitial and starts loading it.
     */
    public static void setAdd(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
