/*
 * Robolectric tests of the one-video player. It loads the path saved under VIDEO_PATH, fills its
 * container and shows duration and position as hh:mm:ss. A one-second ticker replays a video that
 * stopped on its own, and vertical drags set volume on the left half and brightness on the right.
 * PlayerTestSupport builds the screen, hands it a prepared MediaPlayer, advances the looper and
 * sends touches half a second apart, so a lift is never taken as a fling. setUp resets the static
 * mute and picker flags first, because they live in AppConstants and persist between tests.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SingleVideoTest {

    private Context context;

    @Before
    public void setUp() {
        resetStatics();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void playsTheSavedVideoWithItsControls() {
        PrefsHelper.save("VIDEO_PATH", "/videos/a.mp4", context);
        SingleVideoActivity a = open(SingleVideoActivity.class);
        assertSizedTo(a.findViewById(R.id.videoContainer), a.videoView);
        assertEquals("/videos/a.mp4", shadowOf(a.videoView).getVideoPath());

        // 3,725,000 ms is 1 h 2 min 5 s, hence 01:02:05. The bar's max takes the duration in ms,
        // and after a seek to 75,000 ms one tick shows 00:01:15.
        MediaPlayer player = prepare(a.videoView, 3_725_000);
        assertTrue(a.videoView.isPlaying());
        assertEquals(3_725_000, a.progressBar.getMax());
        assertEquals("01:02:05", a.durationText.getText().toString());
        a.videoView.seekTo(75_000);
        tick();
        assertEquals(75_000, a.progressBar.getProgress());
        assertEquals("00:01:15", a.positionText.getText().toString());
        a.videoView.pause(); // the video reached its end: the ticker starts it again from 0
        tick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(0, a.videoView.getCurrentPosition());

        // The play button pauses and shows ic_play; pressing it again resumes and shows ic_pause.
        a.playButton.performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(a.playButton));
        tick(); // a paused video is not looped back on
        assertFalse(a.videoView.isPlaying());
        a.playButton.performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(a.playButton));

        // A touch in the middle of the bar changes its progress, and the listener, told the change
        // came from the user, seeks the video to exactly that value.
        assertEquals(touchSeekBar(a.progressBar), a.videoView.getCurrentPosition());

        // Muting shows ic_mute_on and sets the prepared player's volume to 0.
        a.muteButton.performClick();
        assertEquals(R.drawable.ic_mute_on, icon(a.muteButton));
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        // Back is checked last because it finishes the screen, and the StartApp log must name
        // SingleVideoActivity.
        assertBackShowsAdAndLeaves(a);
    }

    @Test
    public void muteIsKeptAcrossARestartAndWorksBeforeThePlayerExists() {
        // The flag is set before the screen opens, so the icon must reflect it at start.
        AppConstants.isMuted = true;
        SingleVideoActivity a = open(SingleVideoActivity.class);
        assertEquals(R.drawable.ic_mute_on, icon(a.muteButton));
        a.muteButton.performClick(); // no player yet
        assertFalse(AppConstants.isMuted);
        assertEquals(R.drawable.ic_volume_on, icon(a.muteButton));
        // The second press mutes again, still before any player exists.
        a.muteButton.performClick();

        // A player prepared afterwards starts at volume 0 from the flag; unmuting then gives 1.
        MediaPlayer player = prepare(a.videoView, 10_000);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        a.muteButton.performClick();
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void tapShowsThenHidesTheControls() {
        SingleVideoActivity a = open(SingleVideoActivity.class);
        // Taps alternate. The first shows the controls at alpha 1, the second fades them to 0 and
        // sets GONE, and the third makes them visible again.
        tap(a, 160, 150);
        assertEquals(1f, alphaAfterAnimation(a.controlsLayout), 0f);
        tap(a, 160, 150);
        assertEquals(0f, alphaAfterAnimation(a.controlsLayout), 0f);
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
        tap(a, 160, 150);
        assertEquals(View.VISIBLE, a.controlsLayout.getVisibility());
    }

    @Test
    public void verticalSwipeSetsVolumeOnTheLeftAndBrightnessOnTheRight() {
        SingleVideoActivity a = open(SingleVideoActivity.class);
        // Volume starts at 3, so nine steps up land on 12.
        audio(a).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View volumeFill = a.findViewById(R.id.levelBar_volume);
        View brightnessFill = a.findViewById(R.id.levelBar_brightness);

        // Left half, 96 px up of a 160 px half width: 15 * 0.6 = 9 steps more.
        touch(a, MotionEvent.ACTION_DOWN, 80, 300);
        touch(a, MotionEvent.ACTION_MOVE, 80, 204);
        assertEquals(12, musicVolume(a));
        assertEquals(View.VISIBLE, a.volumeOverlay.getVisibility());
        // The fill is 10 px per step: 12 gives 120, and 15 gives 150 once the top is reached.
        assertEquals(120, volumeFill.getLayoutParams().height);
        // Brightness stays at -1, the window's unset value, while the drag is on the left.
        assertEquals(-1f, brightness(a), 0f);
        touch(a, MotionEvent.ACTION_MOVE, 80, 100); // past the top
        // Volume is clamped at 15 instead of climbing past the top.
        assertEquals(15, musicVolume(a));
        assertEquals(150, volumeFill.getLayoutParams().height);
        touch(a, MotionEvent.ACTION_UP, 80, 100);
        assertEquals(View.GONE, a.volumeOverlay.getVisibility());
        assertEquals(View.GONE, a.volumeIcon.getVisibility());

        // Right half: from the default 0.5, measured from where the drag began, kept within 0..1.
        touch(a, MotionEvent.ACTION_DOWN, 240, 300);
        touch(a, MotionEvent.ACTION_MOVE, 240, 260);
        // 40 px up from 300 is 40/160 = 0.25 above the default 0.5, giving 0.75, with a fill of
        // 112.
        assertEquals(0.75f, brightness(a), 1e-6f);
        assertEquals(View.VISIBLE, a.brightnessOverlay.getVisibility());
        assertEquals(112, brightnessFill.getLayoutParams().height);
        touch(a, MotionEvent.ACTION_MOVE, 240, 240);
        // 60 px from the drag's start, not 20 from the last move, gives 0.5 + 0.375 = 0.875.
        assertEquals(0.875f, brightness(a), 1e-6f);
        touch(a, MotionEvent.ACTION_MOVE, 240, 460);
        // 160 px down would mean 0.5 - 1.0, so the value is clamped to 0. Volume remains 15.
        assertEquals(0f, brightness(a), 0f);
        assertEquals(15, musicVolume(a));
        touch(a, MotionEvent.ACTION_UP, 240, 460);
        assertEquals(View.GONE, a.brightnessOverlay.getVisibility());
        assertEquals(View.GONE, a.brightnessIcon.getVisibility());

        // A quick flick ends its drag too, so the next drag starts from the level it left.
        flick(a, 80, 300);
        assertEquals(View.GONE, a.volumeOverlay.getVisibility());
        // Volume is set back to 3. If the flick had left its drag open, the next drag would start
        // from the old level and not reach 12.
        audio(a).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        touch(a, MotionEvent.ACTION_DOWN, 80, 300);
        touch(a, MotionEvent.ACTION_MOVE, 80, 204);
        assertEquals(12, musicVolume(a));
    }

    @Test
    public void aClosedScreenNoLongerLoopsItsVideo() {
        // The screen is built without open and ticked once. A video paused as if it had ended and
        // a screen destroyed before the next tick must stay stopped.
        ActivityController<SingleVideoActivity> screen = Robolectric.buildActivity(SingleVideoActivity.class).setup();
        tick();
        SingleVideoActivity a = screen.get();
        prepare(a.videoView, 10_000);
        a.videoView.pause();
        screen.pause().stop().destroy();
        tick();
        assertFalse(a.videoView.isPlaying());
    }

    @Test
    public void pickedVideoIsSavedAndTheScreenRestartsWithIt() {
        PrefsHelper.save("VIDEO_PATH", "/videos/old.mp4", context);
        SingleVideoActivity a = open(SingleVideoActivity.class);
        Intent request = pick(a, a.galleryButton);

        // A cancel keeps the old path and does not restart the screen.
        pickerReturns(a, request, "Backpress", null);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("/videos/old.mp4", PrefsHelper.load("VIDEO_PATH", context));

        // The path comes through the static selection list and replaces the old one.
        pickerReturns(a, request, "OpenGalleryView", "/videos/folder.mp4");
        assertEquals("/videos/folder.mp4", PrefsHelper.load("VIDEO_PATH", context));
        assertRestarted(a);

        // The path comes through the resultview extra.
        pickerReturns(a, request, "GalleryView", "/videos/new.mp4");
        assertEquals("/videos/new.mp4", PrefsHelper.load("VIDEO_PATH", context));
        assertRestarted(a);
        // A freshly opened screen loads the newly saved path.
        assertEquals("/videos/new.mp4", shadowOf(open(SingleVideoActivity.class).videoView).getVideoPath());
    }
}
