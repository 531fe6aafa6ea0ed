/*
 * Lists each folder that holds at least one video and hands the picked videos back to the screen
 * that started it. onCreate reads every video path through videoPaths and keeps each distinct
 * parent folder once, in order of first appearance. It shows the folders' last path segments, and
 * a tap opens folderScreen for that folder with the current selection and maxSelection. The folder
 * screen either closes the whole picker with RESULT_OK or hands back its edited selection, which
 * replaces this screen's own. Done and back each record their state string in
 * GalleryResultState.source before finishing.
 */
package com.Multiscreen.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garritia.state.multiscreenvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.GalleryResultState;

/**
 * Video picker: lists the folders that hold videos, as the media store lists them. A folder opens
 * in OpenGallery, where videos are selected. Done here returns the selection as the extra
 * "result"; back returns nothing. Each way out names itself in GalleryResultState.source.
 */
public class Gallery extends Activity {

    private final String resultExtra;
    private final String doneState;
    private final String backState;
    private final Class<? extends OpenGallery> folderScreen;

    /**
     * Replaced, not edited, by the list a folder screen hands back, so it carries the selection
     * made across all folders.
     */
    private ArrayList<String> selection = new ArrayList<String>();
    /**
     * Full folder paths, indexed like the shown names, so a list position maps back to its folder
     * even when two folders share a last name.
     */
    private final ArrayList<String> folders = new ArrayList<String>();

    public Gallery() {
        this("result", "Gallery", "Back", OpenGallery.class);
    }

    Gallery(String resultExtra, String doneState, String backState,
            Class<? extends OpenGallery> folderScreen) {
        this.resultExtra = resultExtra;
        this.doneState = doneState;
        this.backState = backState;
        this.folderScreen = folderScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker);
        setTitle(getIntent().getStringExtra("title"));

        ArrayList<String> names = new ArrayList<String>();
        // Paths arrive sorted, so /sdcard/DCIM/Camera/c1.mp4, /sdcard/Movies/m1.mp4 and
        // /sdcard/Movies/old/o.mp4 give the folders Camera, Movies and old; a subfolder is an
        // entry of its own.
        for (String path : videoPaths(this)) {
            String folder = new File(path).getParent();
            if (!folders.contains(folder)) {
                folders.add(folder);
                names.add(new File(folder).getName());
            }
        }
        ListView list = (ListView) findViewById(R.id.picker_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Gallery.this, folderScreen);
                intent.putExtra("folder", folders.get(position));
                // maxSelection defaults to 1 when the caller set none, and the selection travels
                // with it so the folder screen pre-checks what is already picked and counts
                // against the same total.
                intent.putExtra("maxSelection", getIntent().getIntExtra("maxSelection", 1));
                intent.putStringArrayListExtra("selection", selection);
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.picker_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection closes the way back does, with RESULT_CANCELED and backState,
                // so Done never returns an empty list.
                if (selection.isEmpty()) {
                    onBackPressed();
                    return;
                }
                GalleryResultState.source = doneState;
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(resultExtra, selection));
                finish();
            }
        });
    }

    /** The file paths of the videos on the device, ordered by path. */
    static ArrayList<String> videoPaths(Activity activity) {
        ArrayList<String> paths = new ArrayList<String>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATA);
        // A null cursor gives an empty list and so no folders.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column asked for.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Done in the folder: it has set the state and the selection, so the picker closes.
            setResult(RESULT_OK);
            finish();
        } else if (data != null) {
            // Any other result with data is the folder screen coming back through back; its copy
            // of the selection replaces this one, so the next folder or Done sees the edits.
            selection = data.getStringArrayListExtra("selection");
        }
    }

    @Override
    public void onBackPressed() {
        GalleryResultState.source = backState;
        setResult(RESULT_CANCELED);
        finish();
    }
}
