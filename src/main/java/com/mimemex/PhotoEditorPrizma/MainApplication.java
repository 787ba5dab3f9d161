/*
 * Sets up, once per process, the state the screens share through static fields and the application
 * object. onCreate stores the display size in DataProvider, starts loading an interstitial, reads
 * BASEURL, initializes ImageLoader with its default configuration, and only then requests the
 * more-apps list, because that request is built against BASEURL. The list arrives later on an
 * OkHttp thread and is swapped in on the main thread, so main-thread readers may find it empty at
 * first. setImage and getImage pass a bitmap from one screen to the next through the application
 * instance instead of through an Intent.
 */
package com.mimemex.PhotoEditorPrizma;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mimemex.Api.RequestBuilder;
import com.mimemex.utils.DataProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * State the screens share: the screen size in DataProvider, the interstitial, the more-apps list
 * and the bitmap picked for the PIP editor.
 */
public class MainApplication extends Application {

    /**
     * Null until onCreate reads it from resources, so loadMoreApps must not run before that.
     */
    public static String BASEURL;
    /**
     * This class changes it only on the main thread, and it stays empty until the first readable
     * answer.
     */
    public static ArrayList<MoreAppsData> arrayListMoreApps = new ArrayList<>();
    /**
     * Each setAdd call replaces this field, so code holding an earlier reference keeps the old ad;
     * MoreAppsTest expects a new instance after an icon tap.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * An instance field on the application, so it outlives activity recreation but not the death
     * of the process.
     */
    private Bitmap image;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pixels in the orientation at process start; this code does not update them on rotation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DataProvider.getInstance().width = metrics.widthPixels;
        DataProvider.getInstance().height = metrics.heightPixels;
        setAdd(this);
        BASEURL = getString(R.string.more_apps_base_url);
        // Application.onCreate runs before any activity, so every screen finds ImageLoader already
        // initialized.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        loadMoreApps(getResources().getInteger(R.integer.more_apps_company_id));
    }

    /**
     * Asks the server at BASEURL for the company's apps, off the main thread; the answer replaces
     * arrayListMoreApps on the main thread. A failed request is logged and leaves the list as it is.
     */
    private void loadMoreApps(int companyId) {
        Request request = new Request.Builder().url(BASEURL).post(RequestBuilder.Moregames(companyId)).build();
        // Enqueue runs the request on OkHttp's dispatcher thread and calls back there, not on the
        // main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("MoreApps", "More apps request failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed into a local list first, so an answer that fails partway leaves
                // arrayListMoreApps untouched.
                final ArrayList<MoreAppsData> apps = new ArrayList<>();
                try {
                    // Expects {"apps":[{"name":…,"url":…,"package":…}, …]}; a missing key, or a
                    // body that is not JSON such as an error page, throws JSONException.
                    JSONArray answer = new JSONObject(response.body().string()).getJSONArray("apps");
                    for (int i = 0; i < answer.length(); i++) {
                        JSONObject app = answer.getJSONObject(i);
                        apps.add(new MoreAppsData(app.getString("name"), app.getString("url"), app.getString("package")));
                    }
                } catch (JSONException e) {
                    // A non-2xx answer also reaches onResponse, so the code is logged to tell a
                    // server error from bad JSON.
                    Log.e("MoreApps", "More apps answer unreadable: HTTP " + response.code(), e);
                    return;
                } finally {
                    // Closes the body on every path, including the early return above.
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Clear followed by addAll keeps the same list object, so holders of the
                        // reference see the new contents.
                        arrayListMoreApps.clear();
                        arrayListMoreApps.addAll(apps);
                    }
                });
            }
        });
    }

    /**
     * Creates the next interstitial and starts loading it.
     */
    public static void setAdd(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        // loadAd returns at once and the ad loads in the background.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stores the reference itself, so a later recycle() by the caller affects what getImage
     * returns.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Null until setImage is called in this process.
     */
    public Bitmap getImage() {
        return image;
    }
}
