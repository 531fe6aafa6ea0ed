/*
 * Shows the videos directly inside one folder as a checkable list and edits the selection the
 * folder list passed in. That selection spans all folders, so maxSelection limits the total, not
 * the count in this folder. Done with something selected copies the selection into the static
 * selectedPaths, records doneState and returns RESULT_OK with no data, which makes the folder list
 * close too. Back, or Done with nothing selected, returns RESULT_CANCELED carrying the selection
 * so the folder list keeps it.
 */
package com.Multiscreen.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garritia.state.multiscreenvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.GalleryResultState;

/**
 * The videos of one folder of the picker. A tap selects or unselects a video, never more than
 * maxSelection in all. Done keeps the selection in the static list selectedPaths and closes the picker; back
 * returns to the folders with the selection kept.
 */
public class OpenGallery extends Activity {

    /**
     * Static, so the caller reads it after the picker has closed; Done clears it before filling
     * it, and it keeps its content until the next Done or an outside clear.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<String>();

    private final String doneState;

    private ArrayList<String> selection;
    private final ArrayList<String> videos = new ArrayList<String>();

    public OpenGallery() {
        this("OpenGallery");
    }

    OpenGallery(String doneState) {
        this.doneState = doneState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker);
        String folder = getIntent().getStringExtra("folder");
        setTitle(new File(folder).getName());
        selection = getIntent().getStringArrayListExtra("selection");
        final int maxSelection = getIntent().getIntExtra("maxSelection", 1);

        ArrayList<String> names = new ArrayList<String>();
        for (String path : Gallery.videoPaths(this)) {
            // Only exact parent matches count, so /sdcard/Movies/old/o.mp4 is not listed under
            // /sdcard/Movies.
            if (folder.equals(new File(path).getParent())) {
                videos.add(path);
                names.add(new File(path).getName());
            }
        }
        final ListView list = (ListView) findViewById(R.id.picker_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, names));
        // Pre-checks the videos already selected, including ones picked on an earlier visit to
        // this folder.
        for (int i = 0; i < videos.size(); i++) {
            list.setItemChecked(i, selection.contains(videos.get(i)));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = videos.get(position);
                // The list has already flipped the tapped row's check state, so this reads the new
                // state. With maxSelection 2 and two videos selected, a third tap checks the row,
                // finds no room and unchecks it again.
                if (!list.isItemChecked(position)) {
                    selection.remove(path);
                } else if (selection.size() < maxSelection) {
                    selection.add(path);
                } else {
                    list.setItemChecked(position, false);
                }
            }
        });
        findViewById(R.id.picker_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selection.isEmpty()) {
                    onBackPressed();
                    return;
                }
                selectedPaths.clear();
                selectedPaths.addAll(selection);
                GalleryResultState.source = doneState;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returning the list even on cancel is what lets the folder list keep the edits made here.
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra("selection", selection));
        finish();
    }
}
