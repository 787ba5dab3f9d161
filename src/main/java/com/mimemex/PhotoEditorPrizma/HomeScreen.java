/*
 * Shows the home menu, gets a photo from the camera or the gallery, and passes it to one of two
 * editing flows. A tile tap in onClick opens a chooser dialog, and the dialog starts the camera or
 * gallery launcher after the runtime permission checks. onActivityResult then either puts the Uri
 * in the static image field and starts MainActivity, or decodes a 400 by 400 bitmap into the
 * application object and starts SelectedImageActivity. Screen size and the banner view come from
 * the shared DataProvider singleton. An interstitial, a banner and a rewarded video are managed
 * alongside, and the rewarded video is shown on back press.
 */
package com.mimemex.PhotoEditorPrizma;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewManager;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mimemex.utils.DataProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Serves as the click listener for the four home tiles and as the rewarded video listener that
 * onCreate registers.
 */
public class HomeScreen extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    ImageView ivHomeBanner;
    LinearLayout llPhotoEditor;
    LinearLayout llPIPEditor;
    LinearLayout llRateUs;
    LinearLayout llShareUs;


    AdRequest adRequestInt;
    MainApplication mGlobal;
    /**
     * Shared singleton that supplies the screen width and height, the banner view reused across
     * screens, and the flag that limits interstitial loading.
     */
    DataProvider dp = DataProvider.getInstance();
    FrameLayout frmOpenCamera;
    FrameLayout frmOpenGallery;
    FrameLayout frmRateUs;
    FrameLayout frmShareWithFriends;
    FrameLayout frmOpenPipCamera;
    /**
     * Request codes 1 and 2 serve the photo editor flow, while 3 and SELECT_FILE (222) serve the
     * PIP flow; onActivityResult tells them apart only by these values, so they must stay
     * distinct.
     */
    private static int RESULT_LOAD = 1;
    private static int CAMERA_LOAD = 2;
    private static int CAMERA_LOAD_PIP = 3;
    /**
     * Static handoff to MainActivity, which reads it in its own onCreate; it has to be assigned
     * before MainActivity is started.
     */
    protected static Uri image;
    protected static final int REQUEST_CAMERA = 111;
    protected static final int SELECT_FILE = 222;
    /**
     * Set just before each camera launch. The capture result carries no Uri, so onActivityResult
     * reads the target back from here. It is kept in the saved state, as the system may re-create
     * this activity while the camera is open.
     */
    Uri picUri;
    InterstitialAd mInterstitialAd;
    NativeExpressAdView adView;
    private String TAG = "Marshmallow Permission";
    Random random = new Random();
    /**
     * Drawn from 0 to 2 when the interstitial is requested; only a draw of 0 shows it once it
     * loads, so about one load in three is shown.
     */
    int randomNumber = 0;
    /**
     * RewardedVideoAd from google adMob
     **/
    private RewardedVideoAd mRewardedVideoAd;
    Dialog photoChooser;
    LinearLayout llGallery;
    LinearLayout llCamera;
    TextView tvGalleryText;
    TextView tvCameraText;
    TextView tvTitleText;
    RelativeLayout relMainLayout;
    /**
     * Screen size in pixels, copied from dp in prepareLayout; getWidthSize and getHeightSize scale
     * against it, so they return 0 until prepareLayout has run.
     */
    int width;
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null)
            picUri = savedInstanceState.getParcelable("picUri");
        setContentView(R.layout.activity_home_screen);
        mGlobal = (MainApplication) getApplication();
        prepareLayout();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // With this registration, onRewardedVideoAdClosed calls back here and loads the next
        // video.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // The flag is set before the ad is created, so while it stays set on the shared dp, later
        // HomeScreen instances skip this block and leave mInterstitialAd null; onBackPressed
        // checks for that null.
        if (!dp.isIntertetialAdShown) {
            dp.isIntertetialAdShown = true;
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            adRequestInt = new AdRequest.Builder().build();
            randomNumber = random.nextInt(3);
            mInterstitialAd.loadAd(adRequestInt);
            // The listener is attached after loadAd, so it only fires if the ad has not already
            // finished loading by then; it calls showInterstitial only when randomNumber is 0.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    if (randomNumber == 0)
                        showInterstitial();
                }
            });
        }

        relMainLayout = (RelativeLayout) findViewById(R.id.relMainLayout);
        // The same banner view instance is shared between screens through dp, so a single view can
        // only sit under one parent at a time.
        adView = dp.getAdVewBanner();
        // Detach the shared banner from a previous screen before adding it here. This throws when
        // adView is null or has no parent; the catch logs it and onCreate carries on.
        try {
            ((ViewManager) adView.getParent()).removeView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When dp has no banner yet, this screen adds none, and dp.loadNativeAd is asked to load
        // one instead.
        try {
            if (adView != null) {
                RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adView.setLayoutParams(relative);
                relMainLayout.addView(adView, relative);
            } else {
                dp.loadNativeAd(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the listener is registered, so the load result reaches this activity.
        loadRewardedVideoAd();

    }

    /**
     * Sizes the banner and the four tiles as fractions of the screen, based on a 720 by 1280
     * design. It changes the existing LayoutParams objects in place instead of setting new ones.
     */
    private void prepareLayout() {
        width = dp.width;
        height = dp.height;
        Log.d("H and W ", height + " " + width);
        ivHomeBanner = (ImageView) findViewById(R.id.ivHomeBanner);
        RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) ivHomeBanner.getLayoutParams();

        // 600 of 1280 design units; on a 1920 pixel tall screen, 1920 * 600 / 1280 = 900 px.
        relative.height = getHeightSize(600);


        llPhotoEditor = (LinearLayout) findViewById(R.id.llPhotoEditor);
        llPhotoEditor.setOnClickListener(this);
        LinearLayout.LayoutParams linear = (android.widget.LinearLayout.LayoutParams) llPhotoEditor.getLayoutParams();
        // Each tile is 300/1280 of the height, so 450 px on a 1920 px screen. The 6/720 margin on
        // a 1080 px wide screen is 1080 * 6 / 720 = 9 px on every side.
        linear.height = getHeightSize(300);

        int widthSize = getWidthSize(6);
        linear.leftMargin = widthSize;
        linear.rightMargin = widthSize;
        linear.bottomMargin = widthSize;
        linear.topMargin = widthSize;

        llPIPEditor = (LinearLayout) findViewById(R.id.llPIPEditor);
        llPIPEditor.setOnClickListener(this);
        LinearLayout.LayoutParams linearPip = (android.widget.LinearLayout.LayoutParams) llPIPEditor.getLayoutParams();
        linearPip.height = getHeightSize(300);

        int widthSizePip = getWidthSize(6);
        linearPip.leftMargin = widthSizePip;
        linearPip.rightMargin = widthSizePip;
        linearPip.bottomMargin = widthSizePip;
        linearPip.topMargin = widthSizePip;

        llRateUs = (LinearLayout) findViewById(R.id.llRateUs);
        llRateUs.setOnClickListener(this);
        LinearLayout.LayoutParams linearRateUs = (android.widget.LinearLayout.LayoutParams) llRateUs.getLayoutParams();
        linearRateUs.height = getHeightSize(300);

        int widthSizeRateUs = getWidthSize(6);
        linearRateUs.leftMargin = widthSizeRateUs;
        linearRateUs.rightMargin = widthSizeRateUs;
        linearRateUs.bottomMargin = widthSizeRateUs;
        linearRateUs.topMargin = widthSizeRateUs;

        llShareUs = (LinearLayout) findViewById(R.id.llShareUs);
        llShareUs.setOnClickListener(this);
        LinearLayout.LayoutParams linearShareUs = (android.widget.LinearLayout.LayoutParams) llShareUs.getLayoutParams();
        linearShareUs.height = getHeightSize(300);

        int widthSizeShareUs = getWidthSize(6);
        linearShareUs.leftMargin = widthSizeShareUs;
        linearShareUs.rightMargin = widthSizeShareUs;
        linearShareUs.bottomMargin = widthSizeShareUs;
        linearShareUs.topMargin = widthSizeShareUs;
    }

    /**
     * Scales design pixels on a 720 wide basis using integer division; for example, width 1080 and
     * nw 50 give 54000 / 720 = 75.
     */
    private int getWidthSize(int nw) {
        return (width * nw) / 720;
    }

    /**
     * Same as getWidthSize on a 1280 high basis; for example, height 1920 and nw 20 give 38400 /
     * 1280 = 30.
     */
    private int getHeightSize(int nw) {
        return (height * nw) / 1280;
    }

    /**
     * Called only from the interstitial's onAdLoaded, so mInterstitialAd is non-null here.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Shows a loaded interstitial first. If a rewarded video is also loaded, it is shown and the
     * activity stays open; otherwise the app goes to MoreApps and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        // A shown video is reloaded in onRewardedVideoAdClosed, so a later back press can show
        // another one.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            startActivity(new Intent(HomeScreen.this, MoreApps.class));
            finish();
        }

    }

    /**
     * Returns true only when the permission is already held. On API 23 and up it otherwise fires
     * an asynchronous request with code 1 and returns false at once, so the caller does nothing on
     * this tap.
     */
    public boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                // The answer arrives in onRequestPermissionsResult, which only forwards to super,
                // so after granting the user has to tap again.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Same pattern as isCameraPermissionGranted, but for external storage writes, also with
     * request code 1.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * On API 23 and up the picker opens only once both storage and camera permissions are held;
     * below that, install-time grants are assumed.
     */
    protected void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Because && short-circuits, the camera permission is only checked or requested after
            // storage is granted, so a first-time user may have to tap up to three times.
            if (isStoragePermissionGranted() && isCameraPermissionGranted()) {

                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery, RESULT_LOAD);
            }
        } else {
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(gallery, RESULT_LOAD);
        }
    }

    /**
     * Returns a not-yet-created .png File in the public Pictures/Photo Editor folder, named
     * PHOTO_EDITOR plus a yyyyMMdd_HHmmss stamp. It returns null when the folder cannot be made or
     * when type is not 1. Two calls in the same second give the same name.
     */
    private File getOutputMediaFile(int type) {
        File mediaFile = null;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returning false means the folder could not be created, so the method gives up
            // with null.
            if (!mediaStorageDir.mkdirs()) {
                //access forbiddon for storage.
                return mediaFile;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "PHOTO_EDITOR" + timeStamp + ".png");
        }
        return mediaFile;
    }

    /**
     * Holds the local file resolved from a picked or captured Uri, which Glide then decodes.
     */
    File f;

    /**
     * Starts the camera writing to a new file whose Uri is kept in picUri; with no file to be had
     * it starts nothing. The result arrives as CAMERA_LOAD and goes to MainActivity.
     */
    protected void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStoragePermissionGranted() && isCameraPermissionGranted()) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = getOutputMediaFile(1);
                if (file == null)
                    return;
                picUri = Uri.fromFile(file);
                i.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                startActivityForResult(i, CAMERA_LOAD);
            }
        } else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getOutputMediaFile(1);
            if (file == null)
                return;
            picUri = Uri.fromFile(file);
            i.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
            startActivityForResult(i, CAMERA_LOAD);
        }
    }

    /**
     * Same as openCamera, except the result comes back as CAMERA_LOAD_PIP and goes into the PIP
     * flow.
     */
    protected void openCameraPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStoragePermissionGranted() && isCameraPermissionGranted()) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = getOutputMediaFile(1);
                if (file == null)
                    return;
                picUri = Uri.fromFile(file);
                i.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                startActivityForResult(i, CAMERA_LOAD_PIP);
            }
        } else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getOutputMediaFile(1);
            if (file == null)
                return;
            picUri = Uri.fromFile(file);
            i.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
            startActivityForResult(i, CAMERA_LOAD_PIP);
        }
    }


    /**
     * Routes each successful result by request code: codes 1 and 2 store the Uri in image and
     * start MainActivity, while 222 and 3 decode a bitmap for SelectedImageActivity. Cancelled
     * results or unknown codes do nothing. Each exception is logged and swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", requestCode + " " + resultCode);
        try {
            // The gallery returns the picked Uri in data; a null data skips this branch.
            if (requestCode == RESULT_LOAD && resultCode == RESULT_OK && data != null) {
                image = data.getData();
                startActivity(new Intent(this, MainActivity.class));
            } else if (requestCode == CAMERA_LOAD && resultCode == RESULT_OK) {
                image = picUri;
                startActivity(new Intent(this, MainActivity.class));
            } else if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                Log.d("URI", "URIIIII =>  " + data.getData().toString());
                Uri selectedImageUri = data.getData();
                image = selectedImageUri;

                try {
                    final Intent i = new Intent(this, SelectedImageActivity.class);
                    f = new File(StorageUtils.getPathFromUri(selectedImageUri, this));
                    // Glide decodes off the main thread and scales to fit 400 by 400 px. Only in
                    // onResourceReady is the bitmap stored on the application object and the PIP
                    // screen started, and this activity finishes after that.
                    Glide.with(this).load(f)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(400, 400) { // <-- Override the height and width here
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    mGlobal.setImage(bitmap);
                                    startActivity(i);
                                    finish();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_LOAD_PIP && resultCode == RESULT_OK) {
                image = picUri;
                try {
                    final Intent i = new Intent(this, SelectedImageActivity.class);

                    f = new File(StorageUtils.getPathFromUri(picUri, this));
                    Glide.with(this).load(f)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(400, 400) { // <-- Override the height and width here
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    mGlobal.setImage(bitmap);
                                    startActivity(i);
                                    finish();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the image picker through a system chooser titled "Select File", with results returned
     * as SELECT_FILE. The permission gating is the same as in openGallery.
     */
    private void openPipGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStoragePermissionGranted() && isCameraPermissionGranted()) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "Select File"),
                        SELECT_FILE);
            }
        } else {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "Select File"),
                    SELECT_FILE);
        }
    }

    /**
     * Tries the Play Store app link first; if no activity handles it, ActivityNotFoundException
     * leads to the web listing for the same package name.
     */
    protected void rateUs() {
        Uri uri;
        String appPackageName = getPackageName();

        try {
            uri = Uri.parse("market://details?id=" + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Sends a plain-text invitation that ends with the store link for this package, through a
     * system share chooser.
     */
    protected void shareWithFriends() {
        // Actions to perform when user clicks on share with friends

        String body = "Hey friend, I'm using this Photo Editor app "
                + "and it is awesome. You can add beautiful effects "
                + "on your photos and can share it."

                + "Just Download this app on PlayStore :"
                + " https://play.google.com/store/apps/details?id="
                + getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));

    }

    /**
     * The banner and the rewarded video are paused before super, and resumed the same way in
     * onResume. adView may be null when dp had no banner.
     */
    @Override
    protected void onPause() {
        if (adView != null)
            adView.pause();
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null)
            adView.resume();
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", picUri);
    }

    /**
     * Releases the rewarded video instance that was bound to this activity in onCreate.
     */
    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Only the ll tiles are assigned in prepareLayout; the photo editor tile opens the chooser in
     * editor mode (true), and the PIP tile opens it in PIP mode (false).
     */
    @Override
    public void onClick(View v) {
        if (v == frmShareWithFriends) {
            shareWithFriends();
        } else if (v == frmOpenCamera) {
            openCamera();
        } else if (v == frmOpenGallery) {
            openGallery();
        } else if (v == frmRateUs) {
            rateUs();
        } else if (v == frmOpenPipCamera) {
            openPhotoChosserDialog(false);
        } else if (v == llPhotoEditor) {
            openPhotoChosserDialog(true);
        } else if (v == llPIPEditor) {
            openPhotoChosserDialog(false);
        } else if (v == llRateUs) {
            rateUs();
        } else if (v == llShareUs) {
            shareWithFriends();
        }

    }

    /**
     * Builds a new dialog on each call. The flag decides whether the camera and gallery buttons
     * lead into the editor flow or the PIP flow. Sizes scale like prepareLayout, so icons are
     * 160/720 of the width (240 px on a 1080 px screen).
     */
    private void openPhotoChosserDialog(final boolean isClickOnPhotoEditor) {
        photoChooser = new Dialog(this);
        photoChooser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content has been added.
        photoChooser.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoChooser.setContentView(R.layout.custom_image_chooser_dialog);

        tvTitleText = (TextView) photoChooser.findViewById(R.id.tvTitle);
        // The text size is given in raw pixels so that it scales with the screen width, for
        // example 1080 * 50 / 720 = 75 px.
        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidthSize(50));

        llCamera = (LinearLayout) photoChooser.findViewById(R.id.llCamera);
        RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) llCamera.getLayoutParams();
        relative.topMargin = getHeightSize(20);
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whatever the launcher does, even when it only triggers a
                // permission request.
                if (isClickOnPhotoEditor)
                    openCamera();
                else
                    openCameraPip();
                photoChooser.dismiss();
            }
        });
        android.widget.LinearLayout.LayoutParams linear = (android.widget.LinearLayout.LayoutParams) photoChooser.findViewById(R.id.ivCamera).getLayoutParams();
        linear.width = linear.height = getWidthSize(160);

        tvCameraText = (TextView) photoChooser.findViewById(R.id.tvCameraText);
        tvCameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidthSize(36));
        android.widget.LinearLayout.LayoutParams linearCameraText = (android.widget.LinearLayout.LayoutParams) tvCameraText.getLayoutParams();
        linearCameraText.topMargin = getHeightSize(20);

        llGallery = (LinearLayout) photoChooser.findViewById(R.id.llGallery);
        RelativeLayout.LayoutParams relativeGallery = (RelativeLayout.LayoutParams) llGallery.getLayoutParams();
        relativeGallery.leftMargin = getWidthSize(120);
        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickOnPhotoEditor)
                    openGallery();
                else
                    openPipGallery();
                photoChooser.dismiss();
            }
        });

        android.widget.LinearLayout.LayoutParams linearIvGallery = (android.widget.LinearLayout.LayoutParams) photoChooser.findViewById(R.id.ivGallery).getLayoutParams();
        linearIvGallery.width = linearIvGallery.height = getWidthSize(160);

        tvGalleryText = (TextView) photoChooser.findViewById(R.id.tvGalleryText);
        tvGalleryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidthSize(36));
        android.widget.LinearLayout.LayoutParams linearGalleryText = (android.widget.LinearLayout.LayoutParams) tvGalleryText.getLayoutParams();
        linearGalleryText.topMargin = getHeightSize(20);
        // Showing a dialog on a finishing activity would fail, so show only runs when the activity
        // is alive and this dialog is not already visible.
        if (!HomeScreen.this.isFinishing() && photoChooser != null && !photoChooser.isShowing()) {
            photoChooser.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Keeps a video ready for the next back press.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Load RewardedVideoAd from google adMob
     */
    private void loadRewardedVideoAd() {
        // Skips the request when a video is already loaded, so repeated calls from onCreate and
        // onRewardedVideoAdClosed do not stack loads.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }

}
