/*
 * Starts a fresh HomeScreen before each test and checks its layout sizes, its ads, the chooser
 * dialog, the Rate and Share tiles, Back and the permission gate. No permissions are granted here,
 * so a tap on a source only asks for a permission, unlike in EditFlowTest. Robolectric's shadow
 * records each started Intent, and the checks read them off one by one in order.
 */
package com.mimemex.PhotoEditorPrizma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimemex.utils.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1, 2, 7, 8, 9, 11 and 12: HomeScreen's start, its tiles, Back and the permission gate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private HomeScreen home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void startSizesBannerAndTilesFromTheScreenAndSetsUpTheAds() {
        // Sizes scale from a 720 by 1280 design: on a screen 1280 px tall the banner is 600 px and
        // each tile 300 px, and a screen 720 px wide gives a 6 px left margin.
        int height = home.getResources().getDisplayMetrics().heightPixels;
        int width = home.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) home.findViewById(R.id.ivHomeBanner).getLayoutParams();
        // Checked on its own because integer division could make a zero height equal the formula
        // on a very small screen.
        assertTrue(banner.height > 0);
        assertEquals(height * 600 / 1280, banner.height);
        // All four tiles follow the same sizing rule.
        for (int tile : new int[]{R.id.llPhotoEditor, R.id.llPIPEditor, R.id.llRateUs, R.id.llShareUs}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home.findViewById(tile).getLayoutParams();
            assertEquals(height * 300 / 1280, params.height);
            assertEquals(width * 6 / 720, params.leftMargin);
        }
        // The interstitial comes from MainApplication's start, the banner from HomeScreen's.
        assertNotNull(MainApplication.mInterstitialAd);
        assertNotNull(DataProvider.getInstance().getAdVewBanner());
        // A later start shows the shared banner, taken over from the earlier screen.
        HomeScreen again = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertSame(again.findViewById(R.id.relMainLayout), DataProvider.getInstance().getAdVewBanner().getParent());
    }

    @Test
    public void photoEditorTileOpensTheCameraAndGalleryChooser() {
        home.findViewById(R.id.llPhotoEditor).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertNotNull(chooser.findViewById(R.id.llCamera));
        assertNotNull(chooser.findViewById(R.id.llGallery));
    }

    @Test
    public void rateUsOpensTheStorePageAndFallsBackToTheWeb() {
        // The app's own package name, used in both store links.
        String pkg = "com.mimemex.PhotoEditorPrizma";
        home.findViewById(R.id.llRateUs).performClick();
        // With no activity checks, Robolectric lets the market: Intent start, so the first tap
        // uses that link.
        assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(home).getNextStartedActivity().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web link only; once activity checks are on, the market:
        // Intent no longer resolves and HomeScreen must fall back to the web link.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.llRateUs).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void shareTileOffersATextNamingThisPackage() {
        home.findViewById(R.id.llShareUs).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only the end of the text is checked, so any wording may come before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mimemex.PhotoEditorPrizma"));
    }

    @Test
    public void backOpensMoreApps() {
        home.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back goes to MoreApps and also finishes HomeScreen.
        assertTrue(home.isFinishing());
    }

    private void assertOnlyRequested(String permission) {
        // A permission request shows up as a started Intent with ACTION_REQUEST_PERMISSIONS, and
        // nothing may follow it, so no camera or gallery was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Exactly one permission is asked for, the one that source needs.
        assertArrayEquals(new String[]{permission}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withoutPermissionATapOnlyRequestsIt() {
        home.findViewById(R.id.llPhotoEditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        assertOnlyRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new HomeScreen, so the shadow's records start empty for the second check.
        startHome();
        home.findViewById(R.id.llPIPEditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCamera).performClick();
        // The camera needs CAMERA beyond storage, and the PIP tile has the same gate as the photo
        // editor tile.
        assertOnlyRequested(Manifest.permission.CAMERA);
    }
}
