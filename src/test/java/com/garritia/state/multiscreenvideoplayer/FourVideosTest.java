/*
 * Robolectric tests of the four-slot player. Each slot loads the path saved under VIDEO_PATH_1 to
 * _4 and has its own seek bar, time labels, play and mute buttons. A one-second ticker updates
 * them and restarts a video that stopped without the user pausing it. PlayerTestSupport drives the
 * screen: open lays it out, prepare hands a slot's view a MediaPlayer through its prepared
 * listener, and tick advances the main looper by one second. setUp clears the static mute and
 * picker flags in AppConstants first, because they outlive a screen and would leak between tests.
 */
package com.garritia.state.multiscreenvideoplayer;

import static com.garritia.state.multiscreenvideoplayer.PlayerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FourVideosTest {

    private Context context;

    @Before
    public void setUp() {
        resetStatics();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void playsTheFourSavedVideosWithTheirControls() {
        // Keys count slots from 1 to 4, matching index i + 1 in the arrays below.
        for (int i = 1; i <= 4; i++) {
            PrefsHelper.save("VIDEO_PATH_" + i, "/videos/" + i + ".mp4", context);
        }
        FourVideosActivity a = open(FourVideosActivity.class);
        View[] boxes = {a.findViewById(R.id.video_layout_1), a.findViewById(R.id.video_layout_2),
                a.findViewById(R.id.video_layout_3), a.findViewById(R.id.video_layout_4)};
        CustomVideoView[] videos = {a.videoView1, a.videoView2, a.videoView3, a.videoView4};
        SeekBar[] bars = {a.seekBar1, a.seekBar2, a.seekBar3, a.seekBar4};
        // Each slot must fill its box, load its own path, and seek its video to the progress that
        // a touch in the middle of its bar set.
        for (int i = 0; i < 4; i++) {
            assertSizedTo(boxes[i], videos[i]);
            assertEquals("/videos/" + (i + 1) + ".mp4", shadowOf(videos[i]).getVideoPath());
            assertEquals(touchSeekBar(bars[i]), videos[i].getCurrentPosition());
        }

        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, hence 01:02:05. The bar's max takes the
        // duration in ms, and after a seek to 75,000 ms one tick shows 00:01:15.
        MediaPlayer player = prepare(a.videoView1, 3_725_000);
        assertTrue(a.videoView1.isPlaying());
        assertEquals(3_725_000, a.seekBar1.getMax());
        assertEquals("01:02:05", a.totalTime1.getText().toString());
        a.videoView1.seekTo(75_000);
        tick();
        assertEquals(75_000, a.seekBar1.getProgress());
        assertEquals("00:01:15", a.currentTime1.getText().toString());
        a.videoView1.pause(); // reached its end: looped
        tick();
        assertTrue(a.videoView1.isPlaying());
        assertEquals(0, a.videoView1.getCurrentPosition());

        // A pause through the button, unlike the pause above, survives a tick. The icon shows
        // play_button_1 while paused and pause_button_1 while playing.
        a.playButton1.performClick();
        assertFalse(a.videoView1.isPlaying());
        assertEquals(R.drawable.play_button_1, icon(a.playButton1));
        tick();
        assertFalse(a.videoView1.isPlaying());
        a.playButton1.performClick();
        assertTrue(a.videoView1.isPlaying());
        assertEquals(R.drawable.pause_button_1, icon(a.playButton1));

        // Muting slot 1 swaps its icon to mute_button_2 and sets the prepared player's volume to
        // 0.
        a.muteButton1.performClick();
        assertEquals(R.drawable.mute_button_2, icon(a.muteButton1));
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        // Back is checked last because it finishes the screen, and the StartApp log must name
        // FourVideosActivity.
        assertBackShowsAdAndLeaves(a);
    }

    @Test
    public void muteIsKeptAcrossARestart() {
        // A muted3 left set before the screen opens must show on slot 3's icon at start, while
        // slot 2 keeps the unmuted icon.
        AppConstants.muted3 = true;
        FourVideosActivity a = open(FourVideosActivity.class);
        assertEquals(R.drawable.mute_button_2, icon(a.muteButton3));
        assertEquals(R.drawable.mute_button_1, icon(a.muteButton2));
        a.muteButton2.performClick(); // no player yet
        // Muting before any player exists still sets the flag and the icon.
        assertTrue(AppConstants.muted2);
        assertEquals(R.drawable.mute_button_2, icon(a.muteButton2));
        // A player prepared later takes the stored mute and gets volume 0. Unmuting clears muted3
        // and restores volume 1.
        MediaPlayer player = prepare(a.videoView3, 10_000);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        a.muteButton3.performClick();
        assertFalse(AppConstants.muted3);
        assertEquals(R.drawable.mute_button_1, icon(a.muteButton3));
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void pausingOneSlotLeavesTheOthersRunning() {
        FourVideosActivity a = open(FourVideosActivity.class);
        // With two slots prepared, pausing slot 1 and seeking slot 2 to 5,000 ms, one tick updates
        // only slot 2's bar and label, and slot 1 stays paused.
        prepare(a.videoView1, 10_000);
        prepare(a.videoView2, 10_000);
        a.playButton1.performClick();
        a.videoView2.seekTo(5_000);
        tick();
        assertFalse(a.videoView1.isPlaying());
        assertEquals(5_000, a.seekBar2.getProgress());
        assertEquals("00:00:05", a.currentTime2.getText().toString());
    }

    @Test
    public void tapShowsOrHidesTheControlsOfTheQuadrantItHits() {
        FourVideosActivity a = open(FourVideosActivity.class);
        tap(a, 240, 300); // bottom right
        // The first tap animates only panel 4, to alpha 1; the other panels get no animation at
        // all.
        assertEquals(1f, alphaAfterAnimation(a.panel4), 0f);
        assertNull(a.panel1.getAnimation());
        assertNull(a.panel2.getAnimation());
        assertNull(a.panel3.getAnimation());
        // A tap in the top-left quadrant fades panel 1 to alpha 0 and leaves panel 4's shown state
        // as it was.
        tap(a, 80, 100); // top left
        assertEquals(0f, alphaAfterAnimation(a.panel1), 0f);
        assertEquals(1f, alphaAfterAnimation(a.panel4), 0f);
    }

    @Test
    public void verticalSwipeSetsVolumeOnTheLeftAndBrightnessOnTheRight() {
        FourVideosActivity a = open(FourVideosActivity.class);
        // Volume starts at 3, so nine more steps give the expected 12.
        audio(a).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

        // Left half, 96 px up of a 160 px half width: 15 * 0.6 = 9 steps more.
        touch(a, MotionEvent.ACTION_DOWN, 80, 350);
        touch(a, MotionEvent.ACTION_MOVE, 80, 254);
        assertEquals(12, musicVolume(a));
        assertEquals(View.VISIBLE, a.volumeOverlay.getVisibility());
        // The fill height follows the level: 120 px at 12.
        assertEquals(120, a.volumeFill.getLayoutParams().height);
        // Lifting the finger hides both the overlay and its icon.
        touch(a, MotionEvent.ACTION_UP, 80, 254);
        assertEquals(View.GONE, a.volumeOverlay.getVisibility());
        assertEquals(View.GONE, a.volumeIcon.getVisibility());

        // Right half, 40 px up: 0.5 + 0.25.
        touch(a, MotionEvent.ACTION_DOWN, 240, 350);
        // 40 px is a quarter of the 160 px half width, hence the 0.25. The fill is 112 at 0.75,
        // and volume stays at 12, so a right-half drag leaves volume alone.
        touch(a, MotionEvent.ACTION_MOVE, 240, 310);
        assertEquals(0.75f, brightness(a), 1e-6f);
        assertEquals(View.VISIBLE, a.brightnessOverlay.getVisibility());
        assertEquals(112, a.brightnessFill.getLayoutParams().height);
        assertEquals(12, musicVolume(a));
        touch(a, MotionEvent.ACTION_UP, 240, 310);
        assertEquals(View.GONE, a.brightnessOverlay.getVisibility());
        assertEquals(View.GONE, a.brightnessIcon.getVisibility());
    }

    @Test
    public void pickedVideoIsSavedForItsSlotAndTheScreenRestarts() {
        // Only slots 1 and 2 are saved, so the test can show that a pick for slot 2 rewrites only
        // its own key.
        PrefsHelper.save("VIDEO_PATH_1", "/videos/1.mp4", context);
        PrefsHelper.save("VIDEO_PATH_2", "/videos/2.mp4", context);
        FourVideosActivity a = open(FourVideosActivity.class);
        // The same GalleryView request for one video is answered three ways below.
        Intent request = pick(a, a.addVideoButton2);

        // Backpress comes back as a cancel: nothing is saved and there is no restart.
        pickerReturns(a, request, "Backpress", null);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("/videos/2.mp4", PrefsHelper.load("VIDEO_PATH_2", context));

        // OpenGalleryView hands the path back through its static selectedPaths list, not the
        // result intent. The path still lands in VIDEO_PATH_2 and the screen restarts itself.
        // assertRestarted clears the finishing flag for the next case.
        pickerReturns(a, request, "OpenGalleryView", "/videos/folder.mp4");
        assertEquals("/videos/folder.mp4", PrefsHelper.load("VIDEO_PATH_2", context));
        assertRestarted(a);

        // GalleryView returns the path in the resultview extra; slot 1's key is untouched.
        pickerReturns(a, request, "GalleryView", "/videos/new.mp4");
        assertEquals("/videos/new.mp4", PrefsHelper.load("VIDEO_PATH_2", context));
        assertEquals("/videos/1.mp4", PrefsHelper.load("VIDEO_PATH_1", context));
        assertRestarted(a);
    }
}
