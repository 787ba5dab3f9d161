/*
 * Drives the edit flows from HomeScreen tap to FinalImage by answering each startActivityForResult
 * by hand and building every next activity from the Intent the previous one started. Each test
 * begins with camera and storage permissions granted and MediaStoreProvider installed, so taps
 * skip the permission gate and media Uris resolve to a real file. The helpers are used in flow
 * order: nextForResult drains the shadow's records, so a later getNextStartedActivity sees only
 * what came after. Image decoding that runs in the background is waited for with await, which
 * pumps the main looper until a condition holds.
 */
package com.mimemex.PhotoEditorPrizma;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.ImageEditorActivity;
import com.mimemex.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Jobs 3 to 5: a picked or captured photo goes through MainActivity and the editor to FinalImage,
 * or through SelectedImageActivity for the PIP editor. The test plays the gallery, the camera, the
 * editor and the taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFlowTest {

    /**
     * Kept so a test can recreate HomeScreen the way the system does after a configuration change.
     */
    private ActivityController<HomeScreen> homeController;
    private HomeScreen home;

    @Before
    public void startHome() {
        // Granted up front, so taps go straight to the camera or the gallery rather than to the
        // request HomeScreenTest covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed before HomeScreen starts, so media lookups and scans from its first tap reach
        // MediaStoreProvider.
        MediaStoreProvider.install();
        homeController = Robolectric.buildActivity(HomeScreen.class).setup();
        home = homeController.get();
    }

    static void writeImage(OutputStream out) throws IOException {
        // Try-with-resources closes the stream even if encoding fails; callers hand over an open
        // stream and stop owning it.
        try (OutputStream image = out) {
            // A black 40 by 30 PNG; awaitSelectedImage checks the decoded width against the 40.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        }
    }

    private Uri galleryImage() throws IOException {
        // A real file on Robolectric's external storage, so the app can read it back through its
        // path.
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        writeImage(new FileOutputStream(picked));
        return MediaStoreProvider.pick(picked);
    }

    /** The activity the caller started for its result, taken off both of Robolectric's records. */
    private static IntentForResult nextForResult(Activity caller) {
        // A for-result start is recorded both as a started activity and as a for-result one;
        // draining the first record keeps it from showing up in later getNextStartedActivity
        // calls.
        shadowOf(caller).getNextStartedActivity();
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    /** Taps a home tile, then the camera or the gallery in its chooser. */
    private IntentForResult choose(int tile, int source) {
        home.findViewById(tile).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return nextForResult(home);
    }

    /** Plays the camera: writes the photo where the capture Intent asks and answers RESULT_OK. */
    private void capture(IntentForResult capture) throws IOException {
        // home.picUri is the file: Uri HomeScreen chose before asking the camera; its folder must
        // be the Photo Editor folder.
        assertEquals("Photo Editor", new File(home.picUri.getPath()).getParentFile().getName());
        // Writes through the content resolver to the Uri given in EXTRA_OUTPUT, as a camera app
        // does.
        writeImage(home.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Null data, as from a camera that was given EXTRA_OUTPUT, so HomeScreen must rely on the
        // Uri it kept.
        shadowOf(home).receiveResult(capture.intent, RESULT_OK, null);
    }

    /** Runs the stand-in editor for the caller's request and hands its result back. */
    private static void edit(Activity caller, IntentForResult request) {
        // Only created: the result is read right after onCreate, so ImageEditorActivity must set
        // it there.
        Activity editor = Robolectric.buildActivity(ImageEditorActivity.class, request.intent).create().get();
        shadowOf(caller).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Runs the MainActivity that HomeScreen started through the editor, up to the FinalImage it
     * opens; when recreated, the system re-creates MainActivity while the editor is open.
     */
    private FinalImage editToFinalImage(boolean recreated) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        // MainActivity asks for the editor during setup.
        IntentForResult request = nextForResult(controller.get());
        // When recreated, a new MainActivity instance receives the editor's result and must work
        // from its saved state.
        MainActivity main = recreated ? controller.recreate().get() : controller.get();
        // Nothing else may start between the editor request and its result.
        assertNull(shadowOf(main).getNextStartedActivity());
        edit(main, request);
        // A successful edit finishes MainActivity after it starts FinalImage.
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(FinalImage.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The FinalImage shows the editor's output, a new file in the app's folder. */
    private static void assertShowsEditedPhoto(FinalImage finalImage) {
        // The edited file's path arrives as a string extra under AppConstants.SELECTED_PHOTO.
        File photo = new File(finalImage.getIntent().getStringExtra(AppConstants.SELECTED_PHOTO));
        assertTrue(photo.exists());
        assertEquals(AppConstants.APP_FOLDER, photo.getParentFile().getName());
        // A BitmapDrawable holding a bitmap shows that FinalImage decoded the file rather than
        // leaving the view empty.
        assertNotNull(((BitmapDrawable) ((ImageView) finalImage.findViewById(R.id.ivFinalImage)).getDrawable()).getBitmap());
    }

    /** Runs the main looper until the background work it waits for has posted its result. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper each round so posted results run, and
        // sleeping 20 ms so background threads can progress.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails with a plain assertion if the deadline passes first.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for Glide's decode of a PIP pick, which starts SelectedImageActivity and finishes HomeScreen. */
    private SelectedImageActivity awaitSelectedImage() throws InterruptedException {
        // HomeScreen finishes once it has stored the decoded bitmap and started
        // SelectedImageActivity, so finishing marks the handoff.
        await(home::isFinishing);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectedImageActivity.class.getName(), started.getComponent().getClassName());
        Bitmap pip = ((MainApplication) home.getApplication()).getImage();
        // Width 40 matches writeImage, so the stored bitmap came from the picked file.
        assertEquals(40, pip.getWidth());
        SelectedImageActivity selected = Robolectric.buildActivity(SelectedImageActivity.class, started).setup().get();
        // The same instance, not just equal pixels, because the bitmap travels through
        // MainApplication and not through the Intent.
        assertSame(pip, ((BitmapDrawable) ((ImageView) selected.findViewById(R.id.ivSelectedImage)).getDrawable()).getBitmap());
        return selected;
    }

    @Test
    public void galleryPickIsEditedAndShown() throws IOException {
        IntentForResult pick = choose(R.id.llPhotoEditor, R.id.llGallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, RESULT_OK, new Intent().setData(galleryImage()));
        assertShowsEditedPhoto(editToFinalImage(false));
    }

    @Test
    public void cameraCaptureIsEditedAndShown() throws IOException {
        IntentForResult capture = choose(R.id.llPhotoEditor, R.id.llCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        capture(capture);
        assertShowsEditedPhoto(editToFinalImage(false));
    }

    @Test
    public void captureAndEditSurviveTheSystemRecreatingTheirScreens() throws IOException {
        IntentForResult capture = choose(R.id.llPhotoEditor, R.id.llCamera);
        // capture reads picUri from this new instance, so HomeScreen must restore it from its
        // saved state.
        home = homeController.recreate().get();
        capture(capture);
        assertShowsEditedPhoto(editToFinalImage(true));
    }

    @Test
    public void pipGalleryPickIsShownAndItsEditComesBackToFinalImage() throws Exception {
        IntentForResult pick = choose(R.id.llPIPEditor, R.id.llGallery);
        // The PIP pick goes through a chooser, unlike the plain editor's ACTION_PICK.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, RESULT_OK, new Intent().setData(galleryImage()));
        SelectedImageActivity selected = awaitSelectedImage();

        selected.findViewById(R.id.btnEdit).performClick();
        IntentForResult editRequest = nextForResult(selected);
        assertTrue(editRequest.intent.getBooleanExtra("FromPIP", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, editRequest.intent).setup().get();
        edit(main, nextForResult(main));
        // With FromPIP set, MainActivity starts nothing and hands its edit back as a result.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(RESULT_OK, shadowOf(main).getResultCode());
        // The edit result goes to SelectedImageActivity, which forwards its extras to FinalImage.
        shadowOf(selected).receiveResult(editRequest.intent, RESULT_OK, shadowOf(main).getResultIntent());
        assertShowsEditedPhoto(Robolectric.buildActivity(FinalImage.class, shadowOf(selected).getNextStartedActivity()).setup().get());
    }

    @Test
    public void pipCameraCaptureIsShown() throws Exception {
        // The PIP camera path ends at SelectedImageActivity through the same background decode as
        // a gallery pick.
        capture(choose(R.id.llPIPEditor, R.id.llCamera));
        awaitSelectedImage();
    }

    @Test
    public void cancelledPickChangesNothing() {
        // HomeScreen.image is static, so it is cleared first to keep a value from an earlier test
        // out.
        HomeScreen.image = null;
        IntentForResult pick = choose(R.id.llPhotoEditor, R.id.llGallery);
        // A cancelled pick must start nothing, store no image and keep HomeScreen open.
        shadowOf(home).receiveResult(pick.intent, RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(HomeScreen.image);
        assertFalse(home.isFinishing());
    }

    @Test
    public void mainActivityWithoutAnImageToastsAndFinishes() {
        HomeScreen.image = null;
        // Built with no Intent and only created, so MainActivity finds no image as it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("There is some problem with Image!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
