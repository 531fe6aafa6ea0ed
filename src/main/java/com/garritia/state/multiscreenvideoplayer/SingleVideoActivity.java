/*
 * Plays one video full-screen with tap-to-toggle controls, a seek bar, a mute button, and vertical
 * drags that set window brightness on the right half of the screen and music-stream volume on the
 * left. onCreate binds the views and calls sizeAndLoadVideo, which waits for the first layout pass
 * before sizing the video view and loading the path saved under VIDEO_PATH. PreparedListener then
 * starts playback and begins the once-a-second ProgressUpdater loop. Touches go through
 * onTouchEvent into a GestureDetector; the drag baselines are kept in savedBrightness and
 * savedVolume and are reset to -1 when the finger lifts. Picking another video in the gallery
 * saves its path and relaunches this activity, while static flags in AppConstants carry playback,
 * controls and mute state between instances.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Multiscreen.multiple_media_picker.GalleryView;
import com.Multiscreen.multiple_media_picker.OpenGalleryView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.GalleryResultState;
import unnamed.PrefsHelper;

public class SingleVideoActivity extends Activity {

    Animation clickAnimation;
    RelativeLayout controlsLayout;
    CustomVideoView videoView;

    SeekBar progressBar;
    TextView positionText;
    TextView durationText;

    ImageView galleryButton;
    ImageView playButton;
    ImageView muteButton;

    ImageView brightnessIcon;
    ImageView brightnessLevelBar;
    ImageView brightnessBarTrack;

    ImageView volumeIcon;
    ImageView volumeLevelBar;

    FrameLayout volumeOverlay;
    FrameLayout brightnessOverlay;

    private float touchStartBrightness = -1;
    /**
     * Window brightness (0..1) at the start of the current drag, or -1 until the first scroll of
     * that drag reads it.
     */
    private float savedBrightness = -1;
    /**
     * Music-stream volume index at the start of the current drag, or -1 until the first scroll of
     * that drag reads it.
     */
    private int savedVolume = -1;

    private float touchStartY;
    private float touchEndY;
    private Display display;

    AudioManager audioManager;
    /**
     * Top index of the music stream, read once in onCreate; it scales drag distance and the volume
     * bar height.
     */
    private int maxVolume;

    /**
     * The prepared player, kept for mute changes; it stays null until onPrepared runs, so the mute
     * listener checks for null before using it.
     */
    MediaPlayer mediaPlayer = null;
    int videoHeight;
    int videoWidth;

    GestureDetector gestureDetector;

    Typeface typefacePrimary;
    Typeface typefaceSecondary;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_video);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade);

        typefacePrimary = Typeface.createFromAsset(getAssets(), AppConstants.fontPrimaryPath);
        typefaceSecondary = Typeface.createFromAsset(getAssets(), AppConstants.fontSecondaryPath);

        brightnessOverlay = (FrameLayout) findViewById(R.id.brightnessOverlay);
        brightnessLevelBar = (ImageView) findViewById(R.id.levelBar_brightness);
        brightnessIcon = (ImageView) findViewById(R.id.icon_brightness);
        galleryButton = (ImageView) findViewById(R.id.openGalleryButton);
        playButton = (ImageView) findViewById(R.id.playButton);

        positionText = (TextView) findViewById(R.id.positionText);
        durationText = (TextView) findViewById(R.id.durationText);

        positionText.setTypeface(typefacePrimary);
        durationText.setTypeface(typefacePrimary);

        progressBar = (SeekBar) findViewById(R.id.progressBar);
        controlsLayout = (RelativeLayout) findViewById(R.id.controlsContainer);

        volumeOverlay = (FrameLayout) findViewById(R.id.volumeOverlay);
        brightnessBarTrack = (ImageView) findViewById(R.id.levelBar_track_brightness);
        volumeLevelBar = (ImageView) findViewById(R.id.levelBar_volume);
        volumeIcon = (ImageView) findViewById(R.id.icon_volume);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        videoView = (CustomVideoView) findViewById(R.id.videoSurface);
        muteButton = (ImageView) findViewById(R.id.muteButton);

        // isMuted is a static flag, so it carries over to the instance that is started after a new
        // video is picked.
        if (AppConstants.isMuted) {
            muteButton.setImageResource(R.drawable.ic_mute_on);
        } else {
            muteButton.setImageResource(R.drawable.ic_volume_on);
        }

        // Loading waits for a later layout callback, so the prepared listener set below is already
        // in place when the video loads.
        sizeAndLoadVideo();

        //LISTENERS
        videoView.setOnPreparedListener(new PreparedListener());
        muteButton.setOnClickListener(new MuteClickListener());
        galleryButton.setOnClickListener(new GalleryClickListener());
        progressBar.setOnSeekBarChangeListener(new SeekListener());
        // The detector only sees events that onTouchEvent passes to it.
        gestureDetector = new GestureDetector(this, new GestureListener());
        playButton.setOnClickListener(new PlayPauseListener());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //VERIFY INTENT
        if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {

            // GalleryView returns its paths in the result intent, while the OpenGalleryView branch
            // reads a static list on that class instead.
            if (GalleryResultState.source.equals("GalleryView")) {
                // Assumes data is non-null and the "resultview" list has at least one entry; get(0)
                // throws on an empty list.
                ArrayList<String> selectionResult = data.getStringArrayListExtra("resultview");
                AppConstants.videoPath = selectionResult.get(0);
                PrefsHelper.save( "VIDEO_PATH", AppConstants.videoPath, this);
                // Finishing and relaunching runs onCreate again, so sizeAndLoadVideo loads the
                // path that was just saved.
                finish();
                startActivity(new Intent(SingleVideoActivity.this,SingleVideoActivity.class));
            } else if(GalleryResultState.source.equals("OpenGalleryView")) {
                AppConstants.videoPath = OpenGalleryView.selectedPaths.get(0);
                PrefsHelper.save( "VIDEO_PATH", AppConstants.videoPath, this);
                finish();
                startActivity(new Intent(SingleVideoActivity.this,SingleVideoActivity.class));
            }
        }
    }

    /**
     * Hours, then minutes and seconds wrapped with % 60. For example, 3,725,000 ms gives "01:02:05".
     */
    public static String formatTime(int millis, boolean format) {
        // Integer division truncates, so 59,999 ms shows as 00:00:59. Hours are never wrapped, so
        // 100 hours or more gives three digits.
        int hours = millis / 3600000;
        int minutes = (millis / 60000) % 60;
        int seconds = (millis / 1000) % 60;

        String hoursText = String.valueOf(hours);
        String minutesText = String.valueOf(minutes);
        String secondsText = String.valueOf(seconds);

        if(hours < 10) {
            hoursText = "0" + hoursText;
        }

        if(minutes < 10) {
            minutesText = "0" + minutesText;
        }

        if(seconds < 10) {
            secondsText = "0" + secondsText;
        }

        return hoursText + ":" + minutesText + ":" + secondsText;
    }

    /**
     * Toggles pause and play and records the choice in AppConstants.playbackState. A value of 1
     * means paused and makes ProgressUpdater stop re-posting itself; 0 means playing.
     */
    class PlayPauseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                v.startAnimation(clickAnimation);
                if (videoView.isShown()) {
                    if (videoView.isPlaying()) {
                        AppConstants.playbackState = 1;
                        videoView.pause();
                        // The queued update sees playbackState 1 and does nothing, which ends the
                        // progress loop.
                        progressBar.postDelayed(progressUpdater, 1000);
                        playButton.setImageResource(R.drawable.ic_play);
                    } else {
                        AppConstants.playbackState = 0;
                        videoView.start();
                        // Restarts the one-second progress loop that stopped when playback was
                        // paused.
                        progressBar.postDelayed(progressUpdater, 1000);
                        playButton.setImageResource(R.drawable.ic_pause);
                    }
                }
            } catch(Exception e){
                e.toString();
            }
        }
    }

    /**
     * Every touch goes to the gesture detector first. Downs are consumed (onDown returns true) and
     * drags are consumed (onScroll returns true), so this method returns early for them. A lift
     * after a drag or tap is not consumed and reaches the cleanup branch.
     */
    @Override
    @SuppressLint("WrongConstant")
    public boolean onTouchEvent(MotionEvent event) {
        boolean gestureStatus = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        if (gestureStatus) {
            return gestureStatus;
        } else if (actionCode == MotionEvent.ACTION_UP && videoView.isShown()) {
            // Resetting the baselines to -1 makes the next drag read fresh brightness and volume
            // instead of going on from the old starting values.
            savedVolume = -1;
            volumeOverlay.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);

            savedBrightness = -1;
            brightnessOverlay.setVisibility(View.GONE);
            brightnessIcon.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    class GestureListener implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("JMQ","onDown");
            // Returning true makes onTouchEvent return early for the down event.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.d("JMQ","onFling");
            // Not consumed, so onTouchEvent still ends the drag on this lift.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("JMQ","onLongPress");
        }

        /**
         * The distance is measured from the gesture's first down (e1), not from the last move, so
         * each call sets the level to the baseline plus the total drag so far. The change is the
         * upward distance over half the screen width: on a screen 1080 px wide, a 270 px drag up
         * gives 270/540 = 0.5.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            if (videoView.isShown()) {
                float startX = e1.getX();
                touchStartY = e1.getY();
                touchEndY = (int) e2.getY();

                display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();

                int w = width / 2;

                // The right half controls brightness and the left half controls volume. A drag
                // that starts exactly on the midpoint does neither.
                if (startX > w) {
                    //ajusting brightness
                    Log.d("JMQ", "moldx1=" + startX);

                    float brightnessChange = (touchStartY - touchEndY) / w;
                    adjustBrightness(brightnessChange);

                }
                if (startX < w) {
                    //ajusting volume

                    float volumeChange = (touchStartY - touchEndY) / w;
                    adjustVolume(volumeChange);
                }
            }

            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d("JMQ","onShowPress");
        }

        /**
         * Shows or hides the controls panel, tracked in AppConstants.controlsState (0 hidden, 1
         * shown). Hiding is skipped while AppConstants.lastState equals 55.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("JMQ","onSingleTapUp");

            if (AppConstants.controlsState == 0) {
                controlsLayout.startAnimation(AnimationUtils.loadAnimation(SingleVideoActivity.this, R.anim.show_up));
                controlsLayout.setVisibility(View.VISIBLE);

                AppConstants.controlsState = 1;
            } else {
                if (AppConstants.lastState != 55) {
                    controlsLayout.startAnimation(AnimationUtils.loadAnimation(SingleVideoActivity.this, R.anim.fade_out));
                    controlsLayout.setVisibility(View.GONE);

                    AppConstants.controlsState = 0;
                }
            }
            // Returning false leaves the tap unconsumed, so onTouchEvent still runs its lift
            // cleanup.
            return false;
        }
    }

    /**
     * Sets the window brightness to the drag baseline plus brightnessChange, clamps it to 0..1,
     * and sizes the level bar to match.
     */
    @SuppressLint("WrongConstant")
    private void adjustBrightness(float brightnessChange){
        // The baseline is read only on the first scroll of a drag. A window left at the system
        // default reports a negative value, and that value, like 0, becomes 0.5, so the drag
        // starts at mid-scale.
        if (savedBrightness < 0) {
            savedBrightness = getWindow().getAttributes().screenBrightness;
        }
        if (savedBrightness <= 0) {
            savedBrightness = 0.5f;
        }
        // Very dim baselines between 0 and 0.01 are raised to 0.01.
        if (savedBrightness < 0.01f) {
            savedBrightness = 0.01f;
        }

        brightnessOverlay.setVisibility(View.VISIBLE);
        brightnessIcon.setVisibility(View.VISIBLE);
        brightnessIcon.setImageResource(R.mipmap.ic_sun);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a baseline of 0.5 plus a change of 0.7 gives 1.2, which the check below
        // clamps to 1.
        lp.screenBrightness = savedBrightness + brightnessChange;

        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        }
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }

        getWindow().setAttributes(lp);

        // resize the brightness level bar relative to its track
        ImageView trackImage = (ImageView) findViewById(R.id.levelBar_track_brightness);
        ViewGroup.LayoutParams imageLayout = brightnessLevelBar.getLayoutParams();
        // The bar height is the brightness fraction of the track's layout height: 0.25 on a 200 px
        // track gives 50 px.
        imageLayout.height = (int)((lp.screenBrightness) * trackImage.getLayoutParams().height);
        brightnessLevelBar.setLayoutParams(imageLayout);

    }

    /**
     * Works like adjustBrightness, but on the music stream's integer volume index.
     */
    @SuppressLint("WrongConstant")
    private void adjustVolume(float volumeChange){
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (savedVolume < 0) {
            savedVolume = 0;
        }

        volumeOverlay.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.ic_volume);

        // The change is scaled to the index range and truncated before it is added. With maxVolume
        // 15 and a change of 0.3, 4.5 becomes 4, so a baseline of 7 moves to 11.
        int newVolume = (int) (maxVolume * volumeChange);
        newVolume = savedVolume + newVolume;

        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }
        if (newVolume < 0) {
            newVolume = 0;
        }

        // Passing 0 as the flags sets the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        ImageView trackImage = (ImageView) findViewById(R.id.levelBar_track_brightness);
        ViewGroup.LayoutParams imageLayout = volumeLevelBar.getLayoutParams();
        // Multiplying before dividing keeps integer precision: index 5 of 15 on a 300 px track
        // gives 100 px.
        imageLayout.height = newVolume * trackImage.getLayoutParams().height / maxVolume;
        volumeLevelBar.setLayoutParams(imageLayout);

    }

    /**
     * There is one shared instance, so removeCallbacks in onDestroy cancels whichever post is
     * pending.
     */
    private Runnable progressUpdater = new ProgressUpdater();

    /**
     * Runs on the UI thread once a second while playbackState is not 1. Each run moves the seek
     * bar and position text to the current position and re-posts itself. If the video is no longer
     * playing, for example at its end, it seeks to 0 and starts again, so playback loops.
     */
    class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (AppConstants.playbackState != 1) {
                if (progressBar != null) {
                    if (videoView.isShown()) {
                        progressBar.setProgress(videoView.getCurrentPosition());
                        positionText.setText(formatTime(videoView.getCurrentPosition(), true));
                    }
                }

                if (videoView.isPlaying()) {
                    progressBar.postDelayed(progressUpdater, 1000);
                } else {
                    videoView.seekTo(0);
                    videoView.start();
                    progressBar.postDelayed(progressUpdater, 1000);
                }
            }
        }
    }

    /**
     * Stores the player, starts playback if it is not already playing, and applies the shared mute
     * flag. It sets the seek bar range to the duration in ms, which matches the positions
     * ProgressUpdater writes.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer = mp;

            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                AppConstants.controlsState = 1;
                videoView.start();
            }

            if(AppConstants.isMuted) {
                mediaPlayer.setVolume(0,0);
            } else {
                mediaPlayer.setVolume(1,1);
            }

            playButton.setImageResource(R.drawable.ic_pause);
            progressBar.setMax(videoView.getDuration());
            durationText.setText(formatTime(videoView.getDuration(), true));
            // Starts the progress loop once the seek bar's max is set, so positions map onto the
            // bar.
            progressBar.postDelayed(progressUpdater, 1000);
        }
    }

    /**
     * Opens the picker for a single item using request code 1, which onActivityResult checks for.
     */
    class GalleryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.startAnimation(clickAnimation);

            Intent intent = new Intent(SingleVideoActivity.this, GalleryView.class);
            intent.putExtra("title", "Select 1 media");
            intent.putExtra("mode", 3);
            intent.putExtra("maxSelection", 1);
            startActivityForResult(intent, 1);


        }
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Only user drags seek. ProgressUpdater's setProgress calls arrive with fromUser false, so
         * they never seek the video.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (videoView.isShown()) {
                    videoView.seekTo(progress);
                }
            }
        }
    }

    /**
     * Flips the shared mute flag and its icon. The player volume changes only after onPrepared has
     * stored the player, and a later onPrepared applies the flag again.
     */
    class MuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.startAnimation(clickAnimation);

            if(AppConstants.isMuted) {
                AppConstants.isMuted = false;
                muteButton.setImageResource(R.drawable.ic_volume_on);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1,1);
                }
            } else {
                AppConstants.isMuted = true;
                muteButton.setImageResource(R.drawable.ic_mute_on);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0,0);
                }
            }
        }
    }

    public void sizeAndLoadVideo() {
        // size the video view to its container once laid out, then load the saved video
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.videoContainer);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                // Removing the listener first makes this run once; otherwise every later layout
                // pass would load the video again.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Measured sizes are only valid after layout, which is why this waits for the
                // callback.
                videoView.setDimensions(layout.getMeasuredWidth(), layout.getMeasuredHeight());
                videoView.setVideoPath(PrefsHelper.load("VIDEO_PATH", SingleVideoActivity.this));
                // playbackState 0 lets ProgressUpdater keep running once PreparedListener starts
                // the loop.
                AppConstants.playbackState = 0;

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop so it no longer reads the video view after the activity is
        // destroyed.
        progressBar.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Shows a StartApp ad before the normal back handling finishes the activity.
        StartAppAd.showAd(this);
        super.onBackPressed();
    }
}
