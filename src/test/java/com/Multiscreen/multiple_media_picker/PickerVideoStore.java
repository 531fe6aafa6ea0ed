/*
 * Fake media store for Robolectric. install keeps the given paths in a static list and registers
 * this provider for the "media" authority, which MediaStore content URIs such as
 * Video.Media.EXTERNAL_CONTENT_URI use. Each query returns those paths as one DATA column in
 * install order, ignoring URI, projection, selection and sort order, so tests pass them already
 * sorted.
 */
package com.Multiscreen.multiple_media_picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The media store for the tests: answers each query with the file paths given to install. */
public class PickerVideoStore extends ContentProvider {

    /**
     * Static, so the provider instance Robolectric creates sees what install was given; null means
     * answer with no cursor.
     */
    private static List<String> paths;

    /** Registers the store for authority "media"; with null paths it answers no cursor. */
    public static void install(String... videoPaths) {
        paths = videoPaths == null ? null : Arrays.asList(videoPaths);
        Robolectric.setupContentProvider(PickerVideoStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (paths == null) {
            // A null cursor lets tests reach the case where the media store returns nothing.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The type and write methods do nothing; the picker only queries.
     */
    @Override
    public String getType(Uri uri) {
        return null;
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
