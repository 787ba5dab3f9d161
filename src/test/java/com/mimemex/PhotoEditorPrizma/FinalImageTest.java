/*
 * Tests FinalImage on its own: before each test a fresh photo is saved in the app folder, and
 * every test opens FinalImage with that path under AppConstants.SELECTED_PHOTO and uses one way
 * out. Close, Back and Delete must start HomeScreen and finish, and Delete must also remove the
 * file, broadcast a media scan for it and toast. Share must offer the file and leave the screen
 * open.
 */
package com.mimemex.PhotoEditorPrizma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mimemex.utils.AppConstants;
import com.mimemex.utils.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 6: FinalImage's Share, Delete, Close and Back, and its small banner (job 12).
 */
@RunWith(RobolectricTestRunner.class)
public class FinalImageTest {

    private File photo;

    @Before
    public void savePhoto() throws IOException {
        // Null when the folder cannot be made, and the FileOutputStream below would then throw.
        photo = StorageUtils.getNewPhotoPath();
        EditFlowTest.writeImage(new FileOutputStream(photo));
    }

    private FinalImage open(String photoPath) {
        // An explicit Intent like the one the edit flow sends, carrying only the photo path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalImage.class);
        intent.putExtra(AppConstants.SELECTED_PHOTO, photoPath);
        return Robolectric.buildActivity(FinalImage.class, intent).setup().get();
    }

    private static void assertWentHome(FinalImage finalImage) {
        assertEquals(HomeScreen.class.getName(), shadowOf(finalImage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finalImage.isFinishing());
    }

    @Test
    public void deleteRemovesThePhotoTellsTheMediaScannerAndGoesHome() {
        FinalImage finalImage = open(photo.getPath());
        finalImage.findViewById(R.id.btnDelete).performClick();
        assertFalse(photo.exists());
        // Index 0 is the first broadcast of this test's application, the scan that Delete sends
        // for the removed file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        assertEquals("Photo has been deleted successfully", ShadowToast.getTextOfLatestToast());
        assertWentHome(finalImage);
    }

    @Test
    public void shareOffersThePhoto() {
        FinalImage finalImage = open(photo.getPath());
        finalImage.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(finalImage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the photo's own file: Uri.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(finalImage.isFinishing());
    }

    @Test
    public void closeAndBackGoHome() {
        FinalImage finalImage = open(photo.getPath());
        finalImage.findViewById(R.id.btnClose).performClick();
        assertWentHome(finalImage);

        // A new FinalImage for Back, since the first one is already finishing.
        finalImage = open(photo.getPath());
        finalImage.onBackPressed();
        assertWentHome(finalImage);
        // Close and Back leave the photo on disk; of the three ways home, only Delete removes it.
        assertTrue(photo.exists());
    }

    @Test
    public void theSmallBannerLoadedByOneFinalImageShowsInTheNext() {
        open(photo.getPath());
        FinalImage next = open(photo.getPath());
        // The small banner view lives in DataProvider across screens, so the second FinalImage
        // must have moved it into its own layout.
        assertSame(next.findViewById(R.id.relMainLayout), DataProvider.getInstance().getAdVewSmallBanner().getParent());
    }

    @Test
    public void withoutASelectedPhotoItFinishes() {
        // An empty path counts as no photo, and FinalImage finishes instead of showing an empty
        // screen.
        assertTrue(open("").isFinishing());
    }
}
