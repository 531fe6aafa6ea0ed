/*
 * Drives the real picker screens from Home through PickerScreens, which carries every intent and
 * result through a parcel, against a fake media store holding six videos. setUp resets the shared
 * statics and reinstalls the store, so no test sees another's selection or source. The tests
 * follow each way out of both screens, the limit on the total selection, how a selection survives
 * moving between folders, and the empty cases.
 */
package com.Multiscreen.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garritia.state.multiscreenvideoplayer.HomeActivity;
import com.garritia.state.multiscreenvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GalleryResultState;

import static com.Multiscreen.multiple_media_picker.PickerScreens.click;
import static com.Multiscreen.multiple_media_picker.PickerScreens.done;
import static com.Multiscreen.multiple_media_picker.PickerScreens.items;
import static com.Multiscreen.multiple_media_picker.PickerScreens.returnTo;
import static com.Multiscreen.multiple_media_picker.PickerScreens.start;
import static com.Multiscreen.multiple_media_picker.PickerScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video picker as Home opens it: its folders, its selection and its ways out. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Sorted, these give the folders Camera, Movies and old in that order; old sits inside Movies,
     * so the Movies folder lists only m1 and m2.
     */
    static final String C1 = "/sdcard/DCIM/Camera/c1.mp4", C2 = "/sdcard/DCIM/Camera/c2.mp4",
            C3 = "/sdcard/DCIM/Camera/c3.mp4", M1 = "/sdcard/Movies/m1.mp4", M2 = "/sdcard/Movies/m2.mp4",
            OLD = "/sdcard/Movies/old/o.mp4";

    HomeActivity home;

    @Before
    public void setUp() {
        GalleryResultState.source = "";
        OpenGallery.selectedPaths.clear();
        PickerVideoStore.install(C1, C2, C3, M1, M2, OLD);
        // Home starts with no intent; its buttons open the picker with a title and a selection
        // limit.
        home = start(HomeActivity.class, null);
    }

    private static List<String> list(String... items) {
        return Arrays.asList(items);
    }

    @Test
    public void pickerWaysOutAndBack() {
        // Done in a folder: the selection is left in OpenGallery.selectedPaths and both screens close
        Gallery gallery = click(home, R.id.two_button, Gallery.class);
        assertEquals("Select 2 media", gallery.getTitle());
        assertEquals(list("Camera", "Movies", "old"), items(gallery));
        OpenGallery folder = tap(gallery, 1, OpenGallery.class);
        assertEquals("Movies", folder.getTitle());
        assertEquals(list("m1.mp4", "m2.mp4"), items(folder));
        // Row 1 of Movies is m2.mp4, so the selection becomes [M2].
        tap(folder, 1);
        done(folder);
        assertEquals(list(M2), OpenGallery.selectedPaths);
        assertEquals("OpenGallery", GalleryResultState.source);
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
        // Handing the RESULT_OK back makes the folder list finish with RESULT_OK too.
        returnTo(gallery, folder);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

        // back in a folder keeps the selection, and Done in the folders returns it as "result"
        gallery = click(home, R.id.two_button, Gallery.class);
        folder = tap(gallery, 0, OpenGallery.class);
        // Row 2 of Camera selects C3; back carries it to the folder list, which stays open and
        // returns it from its own Done.
        tap(folder, 2);
        folder.onBackPressed();
        returnTo(gallery, folder);
        assertFalse(gallery.isFinishing());
        done(gallery);
        assertEquals("Gallery", GalleryResultState.source);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(list(C3), shadowOf(gallery).getResultIntent().getStringArrayListExtra("result"));

        // back in the folders: "Back", and Home stays as it is
        gallery = click(home, R.id.one_button, Gallery.class);
        gallery.onBackPressed();
        assertEquals("Back", GalleryResultState.source);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        // A cancelled picker leaves Home open, starting nothing.
        returnTo(home, gallery);
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Never more than maxSelection in all folders; a tap unselects; a folder shows what is selected. */
    @Test
    public void selectionStaysWithinMaxAcrossFolders() {
        Gallery gallery = click(home, R.id.two_button, Gallery.class);
        OpenGallery camera = tap(gallery, 0, OpenGallery.class);
        // two_button sets the limit to 2: c1 and c2 are taken and the third tap is undone. Tapping
        // c1 then frees a slot that c3 takes, leaving [C2, C3].
        tap(camera, 0, 1, 2);
        assertEquals(list("true", "true", "false"), checked(camera));
        tap(camera, 0, 2);
        assertEquals(list("false", "true", "true"), checked(camera));
        camera.onBackPressed();
        returnTo(gallery, camera);

        OpenGallery movies = tap(gallery, 1, OpenGallery.class);
        assertEquals(list("false", "false"), checked(movies));
        // Camera uses both slots, so this tap on m1 is refused.
        tap(movies, 0);
        assertEquals(list("false", "false"), checked(movies));
        movies.onBackPressed();
        returnTo(gallery, movies);

        camera = tap(gallery, 0, OpenGallery.class);
        // Camera still shows c2 and c3 because the selection passed through the folder list and
        // back in.
        assertEquals(list("false", "true", "true"), checked(camera));
        tap(camera, 1);
        camera.onBackPressed();
        returnTo(gallery, camera);
        movies = tap(gallery, 1, OpenGallery.class);
        tap(movies, 1);
        done(movies);
        // Unselecting c2 freed a slot for m2, and selectedPaths keeps the order of selection.
        assertEquals(list(C3, M2), OpenGallery.selectedPaths);
    }

    /** Done with nothing selected closes as back does; no media store shows no folders. */
    @Test
    public void doneWithNothingSelectedClosesAsBack() {
        Gallery gallery = click(home, R.id.four_button, Gallery.class);
        OpenGallery folder = tap(gallery, 2, OpenGallery.class);
        assertEquals(list("o.mp4"), items(folder));
        // Tapping the only row twice selects and unselects o.mp4, so Done finds nothing and acts
        // as back, leaving source untouched.
        tap(folder, 0, 0);
        done(folder);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(folder).getResultCode());
        assertEquals("", GalleryResultState.source);
        returnTo(gallery, folder);
        assertFalse(gallery.isFinishing());
        // The folder list received the now empty selection, so its own Done also closes as back
        // and records "Back".
        done(gallery);
        assertTrue(gallery.isFinishing());
        assertEquals("Back", GalleryResultState.source);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());

        // With null paths the store returns no cursor, so videoPaths is empty and no folder is
        // shown.
        PickerVideoStore.install((String[]) null);
        gallery = start(Gallery.class, new Intent(home, Gallery.class));
        assertEquals(0, items(gallery).size());
    }

    /**
     * Check states as strings, so they compare with list(...).
     */
    private static List<String> checked(Activity folder) {
        ListView list = (ListView) folder.findViewById(R.id.picker_list);
        List<String> checked = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            checked.add(String.valueOf(list.isItemChecked(i)));
        }
        return checked;
    }
}
