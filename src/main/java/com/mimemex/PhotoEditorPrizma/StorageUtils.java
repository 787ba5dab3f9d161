package com.mimemex.PhotoEditorPrizma;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.mimemex.utils.AppConstants;

import java.io.File;

/**
 * Where edited photos go, and the file behind a picked image's Uri.
 */
public class StorageUtils {

    /**
     * A new photo file, not yet existing, in AppConstants.APP_FOLDER on external storage; null
     * when the folder cannot be made.
     */
    public static File getNewPhotoPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.APP_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        long time = System.currentTimeMillis();
        File photo = new File(folder, "PHOTO_" + time + ".jpg");
        while (photo.exists()) {
            photo = new File(folder, "PHOTO_" + (++time) + ".jpg");
        }
        return photo;
    }

    /**
     * The path of a file: Uri, or the MediaStore DATA column of a content: Uri (null when the
     * provider has no such row).
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
