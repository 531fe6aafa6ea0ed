package com.garritia.state.multiscreenvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.Multiscreen.multiple_media_picker.GalleryView;
import com.Multiscreen.multiple_media_picker.OpenGalleryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConstants;
import unnamed.GalleryResultState;

/** Shared steps of the three player screen tests. */
final class PlayerTestSupport {

    private static long downTime;
    private static long eventTime;

    private PlayerTestSupport() {
    }

    /** Clears the static flags and picker state that outlive a screen (and a test). */
    static void resetStatics() {
        AppConstants.isMuted = AppConstants.muteOneOn = AppConstants.muteTwoOn = false;
        AppConstants.muted1 = AppConstants.muted2 = AppConstants.muted3 = AppConstants.muted4 = false;
        AppConstants.playbackState = AppConstants.controlsState = 0;
        AppConstants.pickSlot = AppConstants.galleryTarget = 0;
        AppConstants.lockValue = AppConstants.lastState = AppConstants.gestureLock = 0;
        GalleryResultState.source = "";
        OpenGalleryView.selectedPaths.clear();
    }

    /** Creates, starts and resumes the screen, then lets the first layout (which loads the videos) run. */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sizes of the video view and its container, which must match once laid out. */
    static void assertSizedTo(View container, VideoView video) {
        assertTrue(container.getWidth() > 0 && container.getHeight() > 0);
        assertEquals(container.getWidth(), video.getWidth());
        assertEquals(container.getHeight(), video.getHeight());
    }

    /** The video finished preparing: the screen's OnPreparedListener gets a player. */
    static MediaPlayer prepare(VideoView video, int durationMillis) {
        shadowOf(video).setDuration(durationMillis);
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** One second passes: the ticker runs once. */
    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    static int icon(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Alpha the view's last animation leaves it at (fade-out: 0, show: 1); it must fill after. */
    static float alphaAfterAnimation(View view) {
        Animation animation = view.getAnimation();
        assertTrue(animation.getFillAfter());
        Transformation t = new Transformation();
        animation.setStartTime(0);
        animation.getTransformation(60_000, t);
        return t.getAlpha();
    }

    /** One touch event in window coordinates; events are half a second apart, so a lift is no fling. */
    static void touch(Activity activity, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = eventTime = SystemClock.uptimeMillis();
        }
        eventTime += 500;
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A quick upward flick: the lift comes 10 ms after a 100 px move, so the detector takes it as a fling. */
    static void flick(Activity activity, float x, float y) {
        long down = SystemClock.uptimeMillis();
        float[] ys = {y, y - 100, y - 110};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], x, ys[i], 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void tap(Activity activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger on the middle of the bar: the bar moves and tells its listener fromUser. */
    static int touchSeekBar(SeekBar bar) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(bar.getProgress() > 0);
        return bar.getProgress();
    }

    static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    static int musicVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    static float brightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /** Clicks the pick button and checks it opened GalleryView for one video; returns that request. */
    static Intent pick(Activity screen, View pickButton) {
        pickButton.performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryView.class.getName(), request.getComponent().getClassName());
        assertEquals(1, request.getIntExtra("maxSelection", 0));
        return request;
    }

    /** The picker closes as {@code source} and hands {@code path} back the way that source does. */
    static void pickerReturns(Activity screen, Intent request, String source, String path) {
        GalleryResultState.source = source;
        Intent data = null;
        if (source.equals("GalleryView")) {
            data = new Intent().putStringArrayListExtra("resultview", new ArrayList<>(Arrays.asList(path)));
        } else if (source.equals("OpenGalleryView")) {
            OpenGalleryView.selectedPaths.clear();
            OpenGalleryView.selectedPaths.add(path);
        }
        shadowOf(screen).receiveResult(request,
                source.equals("Backpress") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** The screen finished and started itself again; then it is reset for the next case. */
    static void assertRestarted(Activity screen) {
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), next.getComponent().getClassName());
        shadowOf(screen).resetIsFinishing();
    }

    /** Back: the StartApp ad is shown for this screen and the screen closes. */
    static void assertBackShowsAdAndLeaves(Activity screen) {
        screen.onBackPressed();
        assertEquals("showAd " + screen.getClass().getSimpleName(),
                ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
        assertTrue(screen.isFinishing());
    }
}
