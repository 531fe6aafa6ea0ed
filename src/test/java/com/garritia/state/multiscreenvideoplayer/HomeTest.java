/*
 * Robolectric tests that drive Home through the real picker, first Gallery and then an OpenGallery
 * folder. They check which preferences each count saves and which player screen then plays those
 * paths. The int arrays passed to pick give a folder position, then the positions of the videos to
 * tap in it. Taps accumulate across folders, and their order becomes the order of the saved keys.
 * setUp clears the picker source, the shared selection list and the saved paths in AppConstants,
 * because all of them are static and persist between tests.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.Multiscreen.multiple_media_picker.Gallery;
import com.Multiscreen.multiple_media_picker.OpenGallery;
import com.Multiscreen.multiple_media_picker.PickerVideoStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

import unnamed.AppConstants;
import unnamed.GalleryResultState;
import unnamed.PrefsHelper;

import static com.Multiscreen.multiple_media_picker.PickerScreens.click;
import static com.Multiscreen.multiple_media_picker.PickerScreens.done;
import static com.Multiscreen.multiple_media_picker.PickerScreens.next;
import static com.Multiscreen.multiple_media_picker.PickerScreens.returnTo;
import static com.Multiscreen.multiple_media_picker.PickerScreens.start;
import static com.Multiscreen.multiple_media_picker.PickerScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, through the real picker, to each player screen's video views. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Two folders after install: position 0 lists C1, C2, C3 and position 1 lists M1, M2. The
     * expected paths below rely on these positions.
     */
    static final String C1 = "/sdcard/DCIM/Camera/c1.mp4", C2 = "/sdcard/DCIM/Camera/c2.mp4",
            C3 = "/sdcard/DCIM/Camera/c3.mp4", M1 = "/sdcard/Movies/m1.mp4", M2 = "/sdcard/Movies/m2.mp4";
    /**
     * The keys each count saves into, in slot order.
     */
    static final String[] KEYS_1 = {"VIDEO_PATH"}, KEYS_2 = {"VIDEO_PATH1", "VIDEO_PATH2"},
            KEYS_4 = {"VIDEO_PATH_1", "VIDEO_PATH_2", "VIDEO_PATH_3", "VIDEO_PATH_4"};

    HomeActivity home;

    @Before
    public void setUp() {
        GalleryResultState.source = "";
        OpenGallery.selectedPaths.clear();
        AppConstants.singleVideoPath = AppConstants.doubleVideoPath1 = AppConstants.fourVideoPath1 = null;
        // Each test starts from the same five installed videos.
        PickerVideoStore.install(C1, C2, C3, M1, M2);
    }

    /**
     * Opens Home, presses the button and picks in the real picker: each folder is given as its
     * position followed by the positions of the videos to tap. Done is pressed in the last folder,
     * or, when doneInFolder is false, back there and Done in the list of folders.
     */
    private void pick(int button, boolean doneInFolder, int[]... folders) {
        home = start(HomeActivity.class, null);
        Gallery gallery = click(home, button, Gallery.class);
        for (int i = 0; i < folders.length; i++) {
            OpenGallery folder = tap(gallery, folders[i][0], OpenGallery.class);
            // The folder's remaining entries are tapped in order, and that order is the order of
            // the paths saved.
            tap(folder, Arrays.copyOfRange(folders[i], 1, folders[i].length));
            // Only the last folder may use Done. Earlier folders go back, so the selection carries
            // on into the next folder.
            if (doneInFolder && i == folders.length - 1) {
                done(folder);
            } else {
                folder.onBackPressed();
            }
            returnTo(gallery, folder);
        }
        if (!doneInFolder) {
            done(gallery);
        }
        returnTo(home, gallery);
    }

    private void assertSaved(String[] keys, String... paths) {
        for (int i = 0; i < keys.length; i++) {
            // The key is the failure message, so a failed check names its slot.
            assertEquals(keys[i], paths[i], PrefsHelper.load(keys[i], home));
        }
    }

    private void assertPlays(Activity player, int[] views, String... paths) {
        for (int i = 0; i < views.length; i++) {
            assertEquals(paths[i], shadowOf((VideoView) player.findViewById(views[i])).getVideoPath());
        }
    }

    @Test
    public void eachButtonOpensThePickerForItsCount() {
        home = start(HomeActivity.class, null);
        int[] buttons = {R.id.one_button, R.id.two_button, R.id.four_button};
        int[] counts = {1, 2, 4};
        // Each button starts Gallery for a result with request code 1 and mode 3. Its title and
        // maxSelection come from its count, e.g. "Select 4 media" with 4.
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            Intent intent = started.intent;
            assertEquals(Gallery.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, started.requestCode);
            assertEquals("Select " + counts[i] + " media", intent.getStringExtra("title"));
            assertEquals(3, intent.getIntExtra("mode", 0));
            assertEquals(counts[i], intent.getIntExtra("maxSelection", 0));
        }
    }

    @Test
    public void oneVideoPickedPlaysInTheSingleScreen() {
        // {1, 1} is the second video of folder 1, M2. Home finishes and the single screen plays
        // it.
        pick(R.id.one_button, true, new int[]{1, 1});
        assertSaved(KEYS_1, M2);
        assertTrue(home.isFinishing());
        assertPlays(next(home, SingleVideoActivity.class), new int[]{R.id.videoSurface}, M2);
    }

    @Test
    public void twoVideosPickedPlayInTheDoubleScreen() {
        // Done is pressed from the folder list after going back, with C1 and C3 tapped in folder
        // 0.
        pick(R.id.two_button, false, new int[]{0, 0, 2});
        assertSaved(KEYS_2, C1, C3);
        assertTrue(home.isFinishing());
        assertPlays(next(home, DoubleVideosActivity.class), new int[]{R.id.videoOne, R.id.videoTwo}, C1, C3);
    }

    @Test
    public void fourVideosPickedInTwoFoldersPlayInTheFourScreen() {
        // C1 and C2 from folder 0, then M2 and M1 from folder 1, are saved and played in that tap
        // order.
        pick(R.id.four_button, true, new int[]{0, 0, 1}, new int[]{1, 1, 0});
        assertSaved(KEYS_4, C1, C2, M2, M1);
        assertTrue(home.isFinishing());
        assertPlays(next(home, FourVideosActivity.class),
                new int[]{R.id.videoView_1, R.id.videoView_2, R.id.videoView_3, R.id.videoView_4}, C1, C2, M2, M1);
    }

    /** Each count read from the picker's other way out than in its own test above. */
    @Test
    public void eachCountReadsTheOtherWayOut() {
        // Each count uses the way out it did not use above, and only the class of the next started
        // activity is checked.
        pick(R.id.one_button, false, new int[]{0, 2});
        assertSaved(KEYS_1, C3);
        assertEquals(SingleVideoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        pick(R.id.two_button, true, new int[]{1, 1, 0});
        assertSaved(KEYS_2, M2, M1);
        assertEquals(DoubleVideosActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // M1 is tapped in folder 1, then C3, C2 and C1 in folder 0, and Done is pressed from the
        // folder list.
        pick(R.id.four_button, false, new int[]{1, 0}, new int[]{0, 2, 1, 0});
        assertSaved(KEYS_4, M1, C3, C2, C1);
        assertEquals(FourVideosActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fewer paths than asked for, by either way out: Home saves nothing and stays. */
    @Test
    public void fewerPathsThanAskedLeaveHomeAsItIs() {
        // button, Done in the folder (1) or in the list of folders (0), then the folder and videos
        int[][] cases = {{R.id.two_button, 1, 0, 2}, {R.id.two_button, 0, 1, 0},
                {R.id.four_button, 1, 0, 0, 1, 2}, {R.id.four_button, 0, 0, 2, 1, 0}};
        // Each case taps one path short of the count: one of two, or three of four, since the tail
        // is a single folder array.
        for (int[] c : cases) {
            // a longer selection from an earlier pick must not make up the shortfall
            OpenGallery.selectedPaths.addAll(Arrays.asList(M1, M2, M1, M2));
            pick(c[0], c[1] == 1, Arrays.copyOfRange(c, 2, c.length));
            assertFalse(home.isFinishing());
            assertNull(shadowOf(home).getNextStartedActivity());
            // Only as many empty strings as the case has keys are read. Every key must still load
            // as empty.
            assertSaved(c[0] == R.id.two_button ? KEYS_2 : KEYS_4, "", "", "", "");
        }
    }
}
