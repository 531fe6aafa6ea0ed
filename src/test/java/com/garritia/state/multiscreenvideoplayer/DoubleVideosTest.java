/*
 * Exercises DoubleVideosActivity through Robolectric: loading the two paths saved under
 * VIDEO_PATH1 and VIDEO_PATH2, per-side playback, seeking, looping and mute, taps that toggle each
 * side's controls, and vertical swipes for volume and brightness. It also checks that a path
 * returned by the picker is saved for the side whose button opened it. Each test starts from
 * resetStatics and the application context and uses the PlayerTestSupport helpers such as open,
 * prepare and tick.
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DoubleVideosTest {

    private Context context;

    @Before
    public void setUp() {
        // Static state such as AppConstants.muteTwoOn outlives a test, so it is cleared before
        // each one.
        resetStatics();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void playsBothSavedVideosWithTheirOwnControls() {
        PrefsHelper.save("VIDEO_PATH1", "/videos/one.mp4", context);
        PrefsHelper.save("VIDEO_PATH2", "/videos/two.mp4", context);
        DoubleVideosActivity a = open(DoubleVideosActivity.class);
        View[] boxes = {a.findViewById(R.id.video_container_one), a.findViewById(R.id.video_container_two)};
        CustomVideoView[] videos = {a.videoOne, a.videoTwo};
        SeekBar[] bars = {a.seekOne, a.seekTwo};
        TextView[] durations = {a.durationOne, a.durationTwo};
        TextView[] positions = {a.videoOneTime, a.videoTwoTime};
        ImageView[] plays = {a.playPauseOne, a.playPauseTwo};
        ImageView[] mutes = {a.muteOneButton, a.muteTwoButton};
        String[] paths = {"/videos/one.mp4", "/videos/two.mp4"};

        // The same checks run for both sides through parallel arrays, index 0 for side one and 1
        // for side two.
        for (int i = 0; i < 2; i++) {
            assertSizedTo(boxes[i], videos[i]);
            assertEquals(paths[i], shadowOf(videos[i]).getVideoPath());
            // 3_725_000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05; the bar's maximum
            // is the duration in ms.
            MediaPlayer player = prepare(videos[i], 3_725_000);
            assertTrue(videos[i].isPlaying());
            assertEquals(3_725_000, bars[i].getMax());
            assertEquals("01:02:05", durations[i].getText().toString());
            // 75_000 ms is 75 s, shown as 00:01:15 after a tick.
            videos[i].seekTo(75_000);
            tick();
            assertEquals(75_000, bars[i].getProgress());
            assertEquals("00:01:15", positions[i].getText().toString());
            videos[i].pause(); // reached its end: looped
            tick();
            assertTrue(videos[i].isPlaying());
            assertEquals(0, videos[i].getCurrentPosition());

            // A pause from the button holds through a tick, unlike the end-of-video pause above,
            // which restarts playback from 0.
            plays[i].performClick();
            assertFalse(videos[i].isPlaying());
            assertEquals(R.drawable.play_video, icon(plays[i]));
            tick();
            assertFalse(videos[i].isPlaying());
            plays[i].performClick();
            assertTrue(videos[i].isPlaying());
            assertEquals(R.drawable.pause_video, icon(plays[i]));

            // Dragging the bar seeks the video to the value touchSeekBar reports.
            assertEquals(touchSeekBar(bars[i]), videos[i].getCurrentPosition());

            mutes[i].performClick();
            assertEquals(R.drawable.oval_via, icon(mutes[i]));
            assertTrue(i == 0 ? AppConstants.muteOneOn : AppConstants.muteTwoOn);
            // Muting shows oval_via, sets the side's flag and sets the player's volume to 0.
            assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        }
        assertEquals(R.drawable.oval_via, icon(a.muteOneButton)); // slot two left slot one alone

        assertBackShowsAdAndLeaves(a);
    }

    @Test
    public void muteIsKeptAcrossARestartAndWorksBeforeThePlayerExists() {
        AppConstants.muteTwoOn = true;
        DoubleVideosActivity a = open(DoubleVideosActivity.class);
        // With only muteTwoOn preset, side two opens with the muted icon oval_via and side one
        // with oval_via_off.
        assertEquals(R.drawable.oval_via_off, icon(a.muteOneButton));
        assertEquals(R.drawable.oval_via, icon(a.muteTwoButton));
        a.muteTwoButton.performClick(); // no player yet
        // The click flips the flag and icon even with no player, and the next click mutes again.
        assertFalse(AppConstants.muteTwoOn);
        assertEquals(R.drawable.oval_via_off, icon(a.muteTwoButton));
        a.muteTwoButton.performClick();

        // The kept mute reaches the player once it is prepared, and the next click restores volume
        // 1.
        MediaPlayer player = prepare(a.videoTwo, 10_000);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        a.muteTwoButton.performClick();
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void tapShowsOrHidesTheControlsOfTheSideItHits() {
        DoubleVideosActivity a = open(DoubleVideosActivity.class);
        prepare(a.videoOne, 10_000); // controls start shown
        // x 80 is on side one; its shown controls fade to alpha 0 while side two's are not
        // animated.
        tap(a, 80, 150);
        assertEquals(0f, alphaAfterAnimation(a.controlsOne), 0f);
        assertNull(a.controlsTwo.getAnimation());
        // The first tap on side two fades its controls in; a second fades them out, and both sides
        // end GONE.
        tap(a, 240, 150);
        assertEquals(1f, alphaAfterAnimation(a.controlsTwo), 0f);
        tap(a, 240, 150);
        assertEquals(0f, alphaAfterAnimation(a.controlsTwo), 0f);
        assertEquals(0f, alphaAfterAnimation(a.controlsOne), 0f);
        assertEquals(View.GONE, a.controlsOne.getVisibility());
        assertEquals(View.GONE, a.controlsTwo.getVisibility());
        tap(a, 80, 150);
        assertEquals(View.VISIBLE, a.controlsOne.getVisibility());
    }

    @Test
    public void eachVideoKeepsItsOwnPause() {
        DoubleVideosActivity a = open(DoubleVideosActivity.class);
        prepare(a.videoOne, 10_000);
        prepare(a.videoTwo, 10_000);
        // Pause two, pause one, resume two: afterwards only video two plays, and seeking it moves
        // seekTwo.
        a.playPauseTwo.performClick();
        a.playPauseOne.performClick();
        a.playPauseTwo.performClick(); // video two resumes within the second
        a.videoTwo.seekTo(5_000);
        tick();
        assertFalse(a.videoOne.isPlaying());
        assertTrue(a.videoTwo.isPlaying());
        assertEquals(5_000, a.seekTwo.getProgress());
    }

    @Test
    public void verticalSwipeSetsVolumeOnTheLeftAndBrightnessOnTheRight() {
        DoubleVideosActivity a = open(DoubleVideosActivity.class);
        // Music volume starts at 3 so the left swipe's change can be counted.
        audio(a).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

        // Left half, 200 px up of a 470 px high screen: 15 * 0.43 = 6 steps more.
        touch(a, MotionEvent.ACTION_DOWN, 80, 330);
        touch(a, MotionEvent.ACTION_MOVE, 80, 130);
        assertEquals(9, musicVolume(a));
        assertEquals(View.VISIBLE, a.volumeOverlay.getVisibility());
        assertEquals(90, a.volumeFill.getLayoutParams().height);
        // Lifting the finger hides the overlay and its icon.
        touch(a, MotionEvent.ACTION_UP, 80, 130);
        assertEquals(View.GONE, a.volumeOverlay.getVisibility());
        assertEquals(View.GONE, a.volumeIcon.getVisibility());

        // Right half, a straight vertical drag (no sideways step): brightness from 0.5, volume kept.
        touch(a, MotionEvent.ACTION_DOWN, 240, 330);
        touch(a, MotionEvent.ACTION_MOVE, 240, 230);
        // 100 px up of 470 adds about 0.213, giving about 0.713.
        assertEquals(0.5f + 100f / 470, brightness(a), 1e-5f);
        assertEquals(View.VISIBLE, a.brightnessOverlay.getVisibility());
        assertEquals(106, a.brightnessFill.getLayoutParams().height);
        // The right side leaves the volume at the 9 set by the left swipe.
        assertEquals(9, musicVolume(a));
        touch(a, MotionEvent.ACTION_UP, 240, 230);
        assertEquals(View.GONE, a.brightnessOverlay.getVisibility());
        assertEquals(View.GONE, a.brightnessIcon.getVisibility());

        // A quick flick ends its swipe too.
        flick(a, 240, 330);
        assertEquals(View.GONE, a.brightnessOverlay.getVisibility());
    }

    @Test
    public void pickedVideoIsSavedForItsSideAndTheScreenRestarts() {
        PrefsHelper.save("VIDEO_PATH1", "/videos/one.mp4", context);
        PrefsHelper.save("VIDEO_PATH2", "/videos/two.mp4", context);
        DoubleVideosActivity a = open(DoubleVideosActivity.class);

        // The request from the side-two button is answered twice below.
        Intent request = pick(a, a.pickTwoButton);
        // Back from the picker ("Backpress") changes nothing: the screen does not restart and
        // VIDEO_PATH2 keeps its value.
        pickerReturns(a, request, "Backpress", null);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("/videos/two.mp4", PrefsHelper.load("VIDEO_PATH2", context));

        // Done in a folder ("OpenGalleryView") saves the path under the side-two key only and
        // restarts the screen.
        pickerReturns(a, request, "OpenGalleryView", "/videos/folder.mp4");
        assertEquals("/videos/folder.mp4", PrefsHelper.load("VIDEO_PATH2", context));
        assertEquals("/videos/one.mp4", PrefsHelper.load("VIDEO_PATH1", context));
        assertRestarted(a);

        // Done in the folder list ("GalleryView") after the side-one button saves under
        // VIDEO_PATH1 and leaves VIDEO_PATH2 as it was.
        pickerReturns(a, pick(a, a.pickOneButton), "GalleryView", "/videos/new.mp4");
        assertEquals("/videos/new.mp4", PrefsHelper.load("VIDEO_PATH1", context));
        assertEquals("/videos/folder.mp4", PrefsHelper.load("VIDEO_PATH2", context));
        assertRestarted(a);
    }
}
