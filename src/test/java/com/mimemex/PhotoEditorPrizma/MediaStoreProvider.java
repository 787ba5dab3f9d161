/*
 * Registered under MediaStore.AUTHORITY, so the app's queries, file opens and scan calls reach it
 * instead of the platform's media store. It tracks one file in a static field: pick and call both
 * point that field at a file and return the same content: Uri, and query and openFile serve that
 * file whatever Uri they are given. Insert, update and delete change nothing.
 */
package com.mimemex.PhotoEditorPrizma;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the device's media store for one image: a gallery pick's content: Uri with its DATA column,
 * and the scan that turns a camera's file: target into a content: Uri.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Id 1 in the external images table; every answer uses this Uri, so the last file picked or
     * scanned wins.
     */
    private static final Uri IMAGE = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    /**
     * Static, so pick can set it before the provider instance handles a query.
     */
    private static File image;

    static void install() {
        // Each test installs it before the app resolves any media Uri.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    /** The content: Uri of the file, as a gallery pick gives it. */
    static Uri pick(File file) {
        image = file;
        return IMAGE;
    }

    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle scanned = new Bundle();
        scanned.putParcelable(Intent.EXTRA_STREAM, pick(new File(path)));
        return scanned;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only the DATA column, which StorageUtils.getPathFromUri asks for, whatever projection is
        // given.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{image.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the real file in the requested mode, so reads and the camera's writes through the
        // content: Uri both reach it.
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
