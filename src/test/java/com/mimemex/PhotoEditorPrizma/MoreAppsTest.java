/*
 * Starts a local HTTP server on the port in the app's more_apps_base_url setting before
 * Robolectric creates the application, so the request MainApplication sends at start reaches it.
 * Each test waits for arrayListMoreApps to fill, reaches MoreApps the way a user does, through
 * Back on HomeScreen, and checks the grid, the icon loading, the interstitial and store link on a
 * tap, or the exit buttons. The server stays up for the whole class.
 */
package com.mimemex.PhotoEditorPrizma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mimemex.PhotoEditorPrizma.EditFlowTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.InputSource;

import java.net.URI;
import java.nio.file.Paths;

import javax.xml.xpath.XPathFactory;

import moreapps.MoreAppsServer;

/**
 * Job 10: the list fetched at start from the more-apps server's replacement, the grid, its icons,
 * and MoreApps' ways out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {

    private static HttpServer server;

    /** Starts the replacement server on the port of the app's setting, before the app starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The URL is read straight from the resource XML, since a static @BeforeClass method runs
        // before any Android context exists.
        String baseUrl = XPathFactory.newInstance().newXPath().evaluate("/resources/string[@name='more_apps_base_url']",
                new InputSource("src/main/res/values/settings.xml"));
        // Only the port is taken from the URL, and the answers come from the stubs/moreapps-server
        // folder.
        server = MoreAppsServer.start(URI.create(baseUrl).getPort(), Paths.get("stubs/moreapps-server"));
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Goes Back from HomeScreen once the list has come, and opens the MoreApps it starts. */
    private static MoreApps openFromHome() throws InterruptedException {
        // Each test gets a new application whose request runs in the background, so the list is
        // awaited before the screen that reads it opens.
        await(() -> !MainApplication.arrayListMoreApps.isEmpty());
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.onBackPressed();
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs pending main-thread work, such as layout passes, before any cell is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return moreApps;
    }

    private static View cell(MoreApps moreApps, int position) {
        // Null when no view is laid out at that position.
        return ((RecyclerView) moreApps.findViewById(R.id.rcMoreApps)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void gridShowsTheCompanysAppsWithTheirIcons() throws InterruptedException {
        MoreApps moreApps = openFromHome();
        RecyclerView grid = (RecyclerView) moreApps.findViewById(R.id.rcMoreApps);
        // The served answer lists two apps.
        assertEquals(2, grid.getAdapter().getItemCount());
        String[] names = {"Collage Maker", "Sticker Studio"};
        for (int position = 0; position < names.length; position++) {
            View cell = cell(moreApps, position);
            assertEquals(names[position], ((TextView) cell.findViewById(R.id.txtAppName)).getText().toString());
            ImageView icon = (ImageView) cell.findViewById(R.id.appicon);
            // The served icons are 36 px wide, the placeholder shown while loading 48.
            await(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 36);
            // The cell's progress bar is hidden once its icon has loaded.
            assertEquals(View.GONE, cell.findViewById(R.id.progressBar1).getVisibility());
        }
    }

    @Test
    public void iconTapShowsTheInterstitialAndOpensThatAppsStorePage() throws InterruptedException {
        MoreApps moreApps = openFromHome();
        // Kept to show that a tap replaces the ad through setAdd after showing it.
        InterstitialAd shown = MainApplication.mInterstitialAd;
        cell(moreApps, 1).findViewById(R.id.appicon).performClick();
        assertNotSame(shown, MainApplication.mInterstitialAd);
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the tapped app's package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickerstudio"), store.getData());
    }

    @Test
    public void exitFinishesCancelOpensHomeAndBackIsIgnored() {
        // Built directly, with no list awaited, since only the buttons are tested.
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
        moreApps.onBackPressed();
        // Back is ignored: MoreApps neither finishes nor starts anything.
        assertFalse(moreApps.isFinishing());
        assertNull(shadowOf(moreApps).getNextStartedActivity());

        moreApps.findViewById(R.id.txtCancel).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(moreApps).getNextStartedActivity().getComponent().getClassName());
        // Cancel goes home but leaves MoreApps open.
        assertFalse(moreApps.isFinishing());

        moreApps.findViewById(R.id.txtExit).performClick();
        assertTrue(moreApps.isFinishing());
    }
}
