/*
 * Opens the Adobe image editor on the Uri that HomeScreen left in its static image field, with its
 * output going to a new photo path. Without the FromPIP extra the request code is 1, and the
 * result goes on to FinalImage as a file path. With FromPIP set the code is 2, and the path is
 * returned to the caller as this activity's result. The output Uri is kept in the saved state. The
 * activity always finishes after the editor returns, or straight away when there is no image.
 */
package com.mimemex.PhotoEditorPrizma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.mimemex.utils.AppConstants;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    private static ImageView imageView;
    private static Uri imageUri;
    private File filePath;
    private Uri FinalUri;
    private static final String fileName = "photo_editor";
    /**
     * Static, so its value survives activity re-creation within the process.
     */
    private static int resultInteger = 1;
    private boolean isFromPIP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        imageUri = HomeScreen.image;
        imageView = (ImageView) findViewById(R.id.main_image);
        // Re-created while the editor is open: its result is still to come, written to the output
        // given before.
        if (savedInstanceState != null) {
            FinalUri = savedInstanceState.getParcelable("FinalUri");
            return;
        }

        // Gives the editor its output target; FinalUri stays null when no path can be had.
        filePath = StorageUtils.getNewPhotoPath();

        isFromPIP = getIntent().getBooleanExtra("FromPIP", false);
        if (isFromPIP) {
            resultInteger = 2;
        } else {
            resultInteger = 1;
        }

        if (filePath != null) {
            FinalUri = Uri.fromFile(filePath);
        }
        // A missing source image means HomeScreen set nothing, so the user is told and the
        // activity closes.
        if (imageUri != null) {
            Intent imageUI = new AdobeImageIntent.Builder(this).setData(imageUri)
                    .withOutput(FinalUri)
                    .build();
            startActivityForResult(imageUI, resultInteger);
        } else {
            Toast.makeText(getApplicationContext(), "There is some problem with Image!", Toast.LENGTH_LONG).show();
            finish();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("FinalUri", FinalUri);
    }

    /**
     * Creates a folder under the external storage root whose name ends in the elapsedRealtime
     * milliseconds, and returns its path.
     */
    private String SaveImage() {
        String root = Environment.getExternalStorageDirectory().toString();
        String path = root + "/photo-editor-pro-" + SystemClock.elapsedRealtime();
        File myDir = new File(path);
        if (!myDir.exists())
            myDir.mkdirs();
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("Creative cloud", "requestCode => " + requestCode + " Result code => " + resultCode + " " + RESULT_OK);
        // Reads the edited file through FinalUri, the output given to the editor, rather than
        // through data.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Log.d("Path => ", data.getData().toString());
            String filePath = StorageUtils.getPathFromUri(FinalUri, this);

            Log.d("File Path => ", filePath);

            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.SELECTED_PHOTO, filePath);
            Intent finalImage = new Intent(this, FinalImage.class);
            finalImage.putExtras(bundle);
            startActivity(finalImage);

        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String filePath = StorageUtils.getPathFromUri(FinalUri, this);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.SELECTED_PHOTO, filePath);
            Intent dataIntent = new Intent();
            dataIntent.putExtras(bundle);
            setResult(RESULT_OK, dataIntent);
        }
        // Runs for every result, cancel included, so control always returns to the caller.
        finish();
    }
}
