/*
 * Plays two videos side by side, each with its own play/pause, mute, pick and seek controls.
 * onCreate looks up the views and restores the mute icons from static AppConstants flags.
 * setupVideoOne/Two wait for their container's first layout, then size the view and load a path
 * saved in PrefsHelper. Each prepared listener starts playback and posts a one-second ticker that
 * moves the seek bar and loops the clip. A pick button opens GalleryView; onActivityResult saves
 * the chosen path and relaunches the activity. Swipes set volume (left) or window brightness
 * (right), taps show or hide the controls, and AppConstants holds the shared state.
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

/*
 * On this activity, all double screen features are implemented
 * */

public class DoubleVideosActivity extends Activity {
    //Views Declared For video one
    CustomVideoView videoOne;
    /**
     * Panel with video one's controls; a tap on the left part of the screen slides it in or out in
     * onSingleTapUp.
     */
    RelativeLayout controlsOne;
    /**
     * Max is set to the duration in ms in onPrepared, so progress is in ms; this view's message
     * queue also carries progressTickerOne.
     */
    SeekBar seekOne;
    /**
     * durationOne shows the full length and videoOneTime the current position, both formatted by
     * formatTime.
     */
    TextView durationOne, videoOneTime;
    /**
     * The player handed to the prepared listener; it stays null until video one is prepared, which
     * is why the mute listener checks it first.
     */
    MediaPlayer playerOne;
    /**
     * barTrack's layout height is the full length used for both the volume and brightness fill
     * bars; volumeFill's height is scaled against it.
     */
    ImageView muteOneButton, pickOneButton, playPauseOne, barTrack, volumeFill, volumeIcon;
    /**
     * The clip's own size, recorded in onPrepared only when the view was not already playing.
     */
    int videoOneWidth, videoOneHeight;
    /**
     * Loaded once and shared by every button click.
     */
    Animation clickAnimation;
    /**
     * Shown during a left-side drag and hidden again when the finger lifts in onTouchEvent.
     */
    FrameLayout volumeOverlay;
    /**
     * It scales the swipe fraction into volume steps in adjustVolume and is the divisor for the
     * fill height.
     */
    private int maxVolume;              //Maximum volume of the music stream

    //Views declared for video two
    CustomVideoView videoTwo;
    /**
     * Panel with video two's controls, toggled by taps right of video one's container.
     */
    RelativeLayout controlsTwo;
    SeekBar seekTwo;
    TextView durationTwo, videoTwoTime;
    /**
     * Stays null until video two is prepared; MuteTwoClickListener checks for that.
     */
    MediaPlayer playerTwo;
    /**
     * barTrackAlt is looked up here, but adjustBrightness sizes brightnessFill against bar_track,
     * the same track that volumeFill uses.
     */
    ImageView muteTwoButton, pickTwoButton, playPauseTwo, barTrackAlt, brightnessFill, brightnessIcon;
    int videoTwoWidth, videoTwoHeight;
    /**
     * Receives every touch that reaches the activity, through onTouchEvent.
     */
    GestureDetector gestureDetector;
    /**
     * Both managers come from the same AUDIO_SERVICE, and adjustVolume sets STREAM_MUSIC on both
     * to the same level.
     */
    AudioManager audioManager;
    AudioManager audioManagerTwo;
    /**
     * Shown during a right-side drag and hidden on finger lift.
     */
    FrameLayout brightnessOverlay;
    private int maxVolumeTwo;
    /**
     * Captured together with originalVolume at the start of a volume drag.
     */
    private int originalVolumeTwo = -1;
    /**
     * -1 means no baseline for the current drag; onTouchEvent resets it on lift so the next drag
     * reads the window value again.
     */
    private float originalBrightness = -1f;
    /**
     * -1 means no baseline yet; adjustVolume reads the stream level only while it is -1.
     */
    private int originalVolume = -1;
    // Play state of each video: 1 is paused by the user, 0 is playing.
    int playStateOne, playStateTwo;

    //Fonts loaded from the assets folder
    Typeface fontRegular;
    Typeface fontBold;

    /**
     * Order matters: views are looked up before setupVideoOne/Two, and the prepared listeners are
     * attached after. That still works because a video path is only set inside the layout
     * callback, which runs after this method returns.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_double_videos);//The layout for this scene is gotten from another file called activity_double_videos.xml

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.click);

        //Fonts Retrieved and attached to the views.
        fontRegular = Typeface.createFromAsset(getAssets(), AppConstants.fontRegularPath);
        fontBold = Typeface.createFromAsset(getAssets(), AppConstants.fontBoldPath);

        //Initialize buttons and texts for video one
        pickOneButton = (ImageView) findViewById(R.id.pickOne);
        playPauseOne = (ImageView) findViewById(R.id.playPauseOne);
        videoOneTime = (TextView) findViewById(R.id.videoOneTime);
        durationOne = (TextView) findViewById(R.id.durationOne);
        // Only the regular font is applied, and only to the four time labels.
        videoOneTime.setTypeface(fontRegular);
        durationOne.setTypeface(fontRegular);
        seekOne = (SeekBar) findViewById(R.id.seekOne);
        controlsOne = (RelativeLayout) findViewById(R.id.play_controls_video_one);

        //The volume animator variable
        volumeOverlay = (FrameLayout) findViewById(R.id.volume_overlay);
        barTrack = (ImageView) findViewById(R.id.bar_track);
        volumeFill = (ImageView) findViewById(R.id.volume_fill);
        volumeIcon = (ImageView) findViewById(R.id.volume_icon);

        // Initialize the audio manager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Both video views must be assigned before setupVideoOne/Two and the listeners run, since
        // all of them use these fields.
        videoOne = (CustomVideoView) findViewById(R.id.videoOne);
        videoTwo = (CustomVideoView) findViewById(R.id.videoTwo);


        //Initialize Buttons and texts for Video Two
        pickTwoButton = (ImageView) findViewById(R.id.pickTwo);
        playPauseTwo = (ImageView) findViewById(R.id.playPauseTwo);
        videoTwoTime = (TextView) findViewById(R.id.videoTwoTime);
        durationTwo = (TextView) findViewById(R.id.durationTwo);
        videoTwoTime.setTypeface(fontRegular);
        durationTwo.setTypeface(fontRegular);
        seekTwo = (SeekBar) findViewById(R.id.seekTwo);
        controlsTwo = (RelativeLayout) findViewById(R.id.play_controls_video_two);

        //The brightness view Animator
        brightnessOverlay = (FrameLayout) findViewById(R.id.brightness_overlay);
        // Brightness overlay and its bar, shown by adjustBrightness.
        barTrackAlt = (ImageView) findViewById(R.id.bar_track_two);
        brightnessFill = (ImageView) findViewById(R.id.brightness_fill);
        brightnessIcon = (ImageView) findViewById(R.id.brightness_icon);

        //Read the maximum music volume of the device
        audioManagerTwo = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Maximum index of the device-wide music stream, read once here.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxVolumeTwo = audioManagerTwo.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        //Initialise buttons for unmuting
        muteOneButton = (ImageView) findViewById(R.id.muteOne);
        muteTwoButton = (ImageView) findViewById(R.id.muteTwo);

        // The mute flags are static, so after the restart that follows a pick, the icon still
        // reflects the earlier choice; oval_via marks a muted video.
        if (AppConstants.muteOneOn == true)
            muteOneButton.setImageResource(R.drawable.oval_via);
        else
            muteOneButton.setImageResource(R.drawable.oval_via_off);

        if (AppConstants.muteTwoOn == true)
            muteTwoButton.setImageResource(R.drawable.oval_via);
        else
            muteTwoButton.setImageResource(R.drawable.oval_via_off);



        // Each call only registers a layout listener; the video is sized and loaded later, once
        // the container has been measured.
        setupVideoOne();
        setupVideoTwo();

        // Attached before any path is set, so the first prepare of each video reaches these
        // listeners.
        videoOne.setOnPreparedListener(new VideoOnePreparedListener());
        videoTwo.setOnPreparedListener(new VideoTwoPreparedListener());

        //SET ALL ON CLICK LISTENERS :

        //When muteOneButton is cicked
        muteOneButton.setOnClickListener(new MuteOneClickListener());

        //When muteTwoButton is clicked
        muteTwoButton.setOnClickListener(new MuteTwoClickListener());

        //When pickOneButton is clicked
        pickOneButton.setOnClickListener(new PickOneClickListener());

        //When pickTwoButton is clicked
        pickTwoButton.setOnClickListener(new PickTwoClickListener());

        // Each seek listener moves its video only for drags made by the user.
        seekOne.setOnSeekBarChangeListener(new VideoOneSeekListener());
        seekTwo.setOnSeekBarChangeListener(new VideoTwoSeekListener());

        // Manage taps and swipes and associated controls
        gestureDetector = new GestureDetector(this, new GestureListener());

        //Pause and Play Button Listeners
        playPauseOne.setOnClickListener(new View.OnClickListener() {
            // Toggles video one only while it is shown. playStateOne is set before pause so the
            // already-posted ticker sees 1 and stops rescheduling.
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    // isShown is false when the view or any ancestor is not visible, and then the
                    // click only plays the animation.
                    if (videoOne.isShown()) {
                        if (videoOne.isPlaying()) {
                            playStateOne = 1; //paused
                            videoOne.pause();
                            // The ticker is posted on pause as well. That run sees playStateOne 1
                            // and does not reschedule, so the ticker ends.
                            seekOne.postDelayed(progressTickerOne, 1000);
                            playPauseOne.setImageResource(R.drawable.play_video);
                        } else {
                            // Resuming sets the state back to 0 and posts the ticker again, since
                            // the paused run ended the previous chain.
                            playStateOne = 0; //resumed
                            videoOne.start();
                            seekOne.postDelayed(progressTickerOne, 1000);
                            playPauseOne.setImageResource(R.drawable.pause_video);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        //Second Video Pause and Play
        playPauseTwo.setOnClickListener(new View.OnClickListener() {

            // Same toggle for video two, using playStateTwo and progressTickerTwo.
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    if (videoTwo.isShown()) {
                        if (videoTwo.isPlaying()) {
                            playStateTwo = 1; //paused

                            videoTwo.pause();
                            seekTwo.postDelayed(progressTickerTwo, 1000);
                            playPauseTwo.setImageResource(R.drawable.play_video);
                        } else {
                            playStateTwo = 0; //playing

                            videoTwo.start();
                            seekTwo.postDelayed(progressTickerTwo, 1000);
                            playPauseTwo.setImageResource(R.drawable.pause_video);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });


    }


    /**
     * Runs every 1000 ms while the video's play state is not 1. It rewinds and restarts the video
     * whenever it finds it stopped, so the clip loops. Once the state is 1 it stops rescheduling
     * itself.
     */
    private Runnable progressTickerOne = new Runnable() {
        @Override
        public void run() {
            // Each video has its own play state, so pausing one leaves the other's ticker running.
            if (playStateOne != 1) {
                // Position is in ms, which matches the seek bar max set from getDuration.
                if (seekOne != null && videoOne.isShown()) {
                    // setProgress here reports fromUser as false, so VideoOneSeekListener does not
                    // seek the video back to the same spot.
                    seekOne.setProgress(videoOne.getCurrentPosition());
                    videoOneTime.setText(formatTime(videoOne.getCurrentPosition(), true));
                }

                // A video that is not playing here is treated as finished, since a user pause sets
                // playStateOne to 1 and the check above skips this block.
                if (videoOne.isPlaying()) {
                    seekOne.postDelayed(progressTickerOne, 1000);
                } else {
                    // Rewinds and replays, so a clip that reached its end starts over while the
                    // state is still 0.
                    videoOne.seekTo(0);
                    videoOne.start();
                    seekOne.postDelayed(progressTickerOne, 1000);
                }
            }
        }
    };

    /**
     * Same loop for video two, driven by playStateTwo and posted on seekTwo.
     */
    private Runnable progressTickerTwo = new Runnable() {
        @Override
        public void run() {

            if (playStateTwo != 1) {
                if (seekTwo != null && videoTwo.isShown()) {
                    seekTwo.setProgress(videoTwo.getCurrentPosition());
                    videoTwoTime.setText(formatTime(videoTwo.getCurrentPosition(), true));
                }

                if (videoTwo.isPlaying()) {
                    seekTwo.postDelayed(progressTickerTwo, 1000);
                } else {
                    // Restarts video two from zero when it is found stopped.
                    videoTwo.seekTo(0);
                    videoTwo.start();
                    seekTwo.postDelayed(progressTickerTwo, 1000);
                }
            }
        }
    };


    //Stores the picked video path; where it is read from depends on which picker returned it.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pick buttons use request code 1; AppConstants.pickSlot, set by the button, tells
        // which video the result is for. GalleryResultState.source decides where the path comes
        // from: "GalleryView" reads the "resultview" list from the intent, "OpenGalleryView" reads
        // the static selectedPaths, and "Backpress" or any other value saves nothing. resultCode
        // is not checked.
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (AppConstants.pickSlot == 1) {

                if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {

                    if (GalleryResultState.source.equals("GalleryView")) {

                        ArrayList<String> ret;
                        // A null intent or an empty list throws here; the catch below logs it, and
                        // nothing is saved or restarted.
                        ret = data.getStringArrayListExtra("resultview");

                        //We want only 1 video
                        AppConstants.pathOne = ret.get(0);
                        // Saved under the key that setupVideoOne loads after the restart below.
                        PrefsHelper.save("VIDEO_PATH1", AppConstants.pathOne,this);
                        // Finishing and starting a fresh instance reruns onCreate, so both videos
                        // reload from their saved paths and start again from the beginning.
                        finish();
                        startActivity(new Intent(this, DoubleVideosActivity.class));
                    } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                        // Reads the static list kept by OpenGalleryView instead of the intent.
                        AppConstants.pathOne = OpenGalleryView.selectedPaths.get(0);
                        PrefsHelper.save("VIDEO_PATH1", AppConstants.pathOne,this);
                        finish();
                        startActivity(new Intent(this, DoubleVideosActivity.class));
                    }
                }
            } else if (AppConstants.pickSlot == 2) {
                // Same request code as video one; only pickSlot tells the slots apart.
                if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {
                    if (GalleryResultState.source.equals("GalleryView")) {
                        ArrayList<String> ret;
                        // Same "resultview" list as slot one, with the same failure on a null
                        // intent or empty list.
                        ret = data.getStringArrayListExtra("resultview");

                        //We want only 1 video
                        AppConstants.pathTwo = ret.get(0);
                        // Video two is stored under "VIDEO_PATH2", the key setupVideoTwo reads.
                        PrefsHelper.save("VIDEO_PATH2", AppConstants.pathTwo,this);
                        // Relaunch so setupVideoTwo loads the new path.
                        finish();
                        startActivity(new Intent(this, DoubleVideosActivity.class));

                    } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                        // First path from the static list, saved for video two.
                        AppConstants.pathTwo = OpenGalleryView.selectedPaths.get(0);
                        PrefsHelper.save("VIDEO_PATH2", AppConstants.pathTwo,this);
                        finish();
                        startActivity(new Intent(this, DoubleVideosActivity.class));

                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing intent or empty list, is logged and the current
            // screen stays as it is.
            e.printStackTrace();
        }
    }


    //A method that formats time and returns it as a string
    public static String formatTime(int millis, boolean showMillis) {
        // Hours first, then minutes and seconds, which wrap at 60. For example, 75000 ms gives
        // "00:01:15", and 3600000 ms gives "01:00:00".
        int hours = millis / 3600000;
        // Hours are not capped at 24: 90000000 ms gives 25 hours, shown as "25:00:00".
        int minutes = millis / 60000 % 60;
        int seconds = millis / 1000 % 60;

        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);

        // Each part is padded to two digits only when it is below 10, so 100 or more hours shows
        // three digits.
        return (hours < 10 ? "0" + hours : hoursStr) + ":"
                + (minutes < 10 ? "0" + minutes : minutesStr) + ":"
                + (seconds < 10 ? "0" + seconds : secondsStr);
    }


    /**
     * Adjust the screen brightness by deltaPercent.
     */

    @SuppressLint("WrongConstant")
    private void adjustBrightness(float deltaPercent) {
        // The baseline is read once per drag and reset on lift, so each call applies the total
        // drag from its start, not an increment. Example: baseline 0.5 and a quarter-screen upward
        // drag give delta 0.25 and brightness 0.75.
        if (originalBrightness < 0) {
            originalBrightness = getWindow().getAttributes().screenBrightness;
        }
        // A window that does not override brightness reports a negative value, so the baseline
        // falls back to 0.5.
        if (originalBrightness <= 0) {
            // Fall back to half brightness when the window has no explicit value.
            originalBrightness = 0.5f;
        }

        // Keep the starting brightness at least 0.01.
        if (originalBrightness < 0.01f) {
            originalBrightness = 0.01f;
        }

        brightnessOverlay.setVisibility(View.VISIBLE);
        brightnessIcon.setVisibility(View.VISIBLE);
        brightnessIcon.setImageResource(R.mipmap.bright);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The sum is clamped to 0..1 below, the range the window accepts.
        layoutParams.screenBrightness = originalBrightness + deltaPercent;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        }
        if (layoutParams.screenBrightness < 0.0f) {
            layoutParams.screenBrightness = 0.0f;
        }
        // This changes this window's brightness only, not the system setting.
        getWindow().setAttributes(layoutParams);
        ViewGroup.LayoutParams lp = brightnessFill.getLayoutParams();
        // The fill is scaled against bar_track's layout height: a 200 px track at brightness 0.75
        // gives a 150 px fill.
        int seekBarPixelLength = ((ImageView) findViewById(R.id.bar_track)).getLayoutParams().height;
        lp.height = (int) (seekBarPixelLength * layoutParams.screenBrightness);
        brightnessFill.setLayoutParams(lp);
    }


    /**
     * Adjust the volume of both audio managers by deltaPercent of the maximum volume.
     */
    @SuppressLint("WrongConstant")
    private void adjustVolume(float deltaPercent) {
        int desiredVolume = 0;

        // Both stream levels are captured at the first call of a drag and kept until onTouchEvent
        // resets originalVolume on lift.
        if (originalVolume == -1) {
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            originalVolumeTwo = audioManagerTwo.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (originalVolume < 0) {
            originalVolume = 0;
        }

        volumeOverlay.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.volume);
        // The cast truncates toward zero: with maxVolume 15 and delta 0.3, 4.5 becomes 4, so a
        // baseline of 7 gives 11; delta -0.3 gives -4.
        desiredVolume = (originalVolume + (int) (maxVolume * deltaPercent));
        if (desiredVolume > maxVolume) {
            desiredVolume = maxVolume;
        } else if (desiredVolume < 0) {
            desiredVolume = 0;
        }
        // Flags 0 changes the level without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume, 0);
        // The music stream is device-wide, so both calls set one shared level for both videos,
        // unlike the per-player mute.
        audioManagerTwo.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume, 0);

        int seekBarPixelLength = ((ImageView) findViewById(R.id.bar_track)).getLayoutParams().height;
        // Multiplying before dividing keeps integer precision: a 200 px track at 11 of 15 gives
        // 2200 / 15 = 146 px.
        int pixels = seekBarPixelLength * desiredVolume / maxVolume;

        ViewGroup.LayoutParams lp = volumeFill.getLayoutParams();
        lp.height = pixels;
        volumeFill.setLayoutParams(lp);
    }

    /**
     * The container has no size during onCreate, so sizing and loading wait for its first layout
     * pass.
     */
    public void setupVideoOne() {

        //Size the video view to its container once it is laid out
        try {
            final RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.video_container_one);

            videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the body run once; otherwise every later
                    // layout pass, including ones caused by setDimensions, would reload the video.
                    videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    videoOne.setDimensions(videoContainer.getMeasuredWidth(), videoContainer.getMeasuredHeight());
                    // Loads the path onActivityResult saved under "VIDEO_PATH1"; setting it starts
                    // the prepare that ends in VideoOnePreparedListener.
                    videoOne.setVideoPath(PrefsHelper.load("VIDEO_PATH1",DoubleVideosActivity.this));
                    // Setting playStateOne to 0 lets the progress ticker run once the prepared
                    // listener posts it.
                    playStateOne = 0;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same deferred sizing and loading for video two, reading "VIDEO_PATH2" and resetting
     * playStateTwo.
     */
    public void setupVideoTwo() {

        //Size the video view to its container once it is laid out
        try {
            final RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.video_container_two);

            videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    videoTwo.setDimensions(videoContainer.getMeasuredWidth(), videoContainer.getMeasuredHeight());
                    videoTwo.setVideoPath(PrefsHelper.load("VIDEO_PATH2",DoubleVideosActivity.this));
                    playStateTwo = 0;

                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the player for the mute toggles. A view that is already playing is paused; otherwise
     * it records the size, sets the shared controlsState to 1 and starts. Either way it applies
     * the mute flag, shows the pause icon, sets the seek range and posts the ticker.
     */
    class VideoOnePreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            playerOne = player;

            if (videoOne.isPlaying()) {
                videoOne.pause();

            } else {
                videoOneWidth = player.getVideoWidth();
                videoOneHeight = player.getVideoHeight();

                // Play the video
                AppConstants.controlsState = 1;
                videoOne.start();

            }

            // setVolume scales this player only, so mute is per video while swipe volume changes
            // the shared stream.
            if (AppConstants.muteOneOn)
                playerOne.setVolume(0, 0);
            else
                playerOne.setVolume(1, 1);

            playPauseOne.setImageResource(R.drawable.pause_video);

            // Seek range in ms, the same unit as getCurrentPosition in the ticker.
            seekOne.setMax(videoOne.getDuration());
            durationOne.setText(formatTime(videoOne.getDuration(), true));
            // Starts the ticker chain; playStateOne was already set to 0 in the layout callback,
            // so the first run keeps going.
            seekOne.postDelayed(progressTickerOne, 1000);

        }
    }

    /**
     * Same steps as VideoOnePreparedListener for video two, using muteTwoOn and progressTickerTwo.
     */
    class VideoTwoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            playerTwo = player;


            if (videoTwo.isPlaying()) {
                videoTwo.pause();

            } else {
                videoTwoWidth = player.getVideoWidth();
                videoTwoHeight = player.getVideoHeight();

                // Play the video
                AppConstants.controlsState = 1;
                videoTwo.start();
            }

            if (AppConstants.muteTwoOn)
                playerTwo.setVolume(0, 0);
            else
                playerTwo.setVolume(1, 1);

            playPauseTwo.setImageResource(R.drawable.pause_video);
            seekTwo.setMax(videoTwo.getDuration());
            durationTwo.setText(formatTime(videoTwo.getDuration(), true));
            seekTwo.postDelayed(progressTickerTwo, 1000);
        }
    }

    /**
     * While the detector consumes an event, this returns true. onSingleTapUp and onFling return
     * false, so a lift that ends a tap or a fling falls through to the reset below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (!gestureDetector.onTouchEvent(me)) {


            // ACTION_MASK removes the pointer index bits, so only the action type is compared.
            if ((me.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) { // User lifted finger
                // Resetting both baselines makes the next drag read fresh levels instead of
                // extending the last one.
                originalVolume = -1;

                //Hide the volume overlays
                volumeOverlay.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);

                //Hide the brightness overlays
                originalBrightness = -1f;
                brightnessOverlay.setVisibility(View.GONE);

                brightnessIcon.setVisibility(View.GONE);
            }
            return super.onTouchEvent(me);
        }
        return true;
    }


    //Button Click Listeners -:

    //Mute Video One Listener
    class MuteOneClickListener implements View.OnClickListener {
        /**
         * Flips the static flag so the choice survives the restart after a pick. If the player is
         * not prepared yet, onPrepared applies the flag later.
         */
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);
            if (AppConstants.muteOneOn == true) {
                AppConstants.muteOneOn = false;
                muteOneButton.setImageResource(R.drawable.oval_via_off);
                if (playerOne != null)
                    playerOne.setVolume(1, 1);

            } else {
                AppConstants.muteOneOn = true;
                muteOneButton.setImageResource(R.drawable.oval_via);
                if (playerOne != null)
                    playerOne.setVolume(0, 0);

            }
        }
    }

    //Mute Video Two Listenr
    class MuteTwoClickListener implements View.OnClickListener {
        /**
         * Same toggle for video two through muteTwoOn and playerTwo.
         */
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);
            if (AppConstants.muteTwoOn == true) {
                AppConstants.muteTwoOn = false;
                muteTwoButton.setImageResource(R.drawable.oval_via_off);
                if (playerTwo != null)
                    playerTwo.setVolume(1, 1);

            } else {
                AppConstants.muteTwoOn = true;
                muteTwoButton.setImageResource(R.drawable.oval_via);
                if (playerTwo != null)
                    playerTwo.setVolume(0, 0);
            }
        }
    }

    /**
     * Called when a user clicks the pick button.
     * pick button for the first video
     */
    class PickOneClickListener implements View.OnClickListener {
        /**
         * pickSlot is static and is read back in onActivityResult to route the path to video one;
         * at most one item can be selected.
         */
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            AppConstants.pickSlot = 1;  //1 is for video one
            Intent pickerIntent = new Intent(DoubleVideosActivity.this, GalleryView.class);
            pickerIntent.putExtra("title", "Select 1 media");
            pickerIntent.putExtra("mode", 3);
            pickerIntent.putExtra("maxSelection", 1);
            // Request code 1 is the only code onActivityResult handles.
            startActivityForResult(pickerIntent, 1);
        }
    }

    /**
     * Called when a user clicks the pick button.
     * For video two
     */
    class PickTwoClickListener implements View.OnClickListener {
        /**
         * Same picker launch, but marks slot 2 so the result goes to video two.
         */
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            AppConstants.pickSlot = 2;  //2 for video two

            Intent pickerIntent = new Intent(DoubleVideosActivity.this, GalleryView.class);
            pickerIntent.putExtra("title", "Select 1 media");
            pickerIntent.putExtra("mode", 3);
            pickerIntent.putExtra("maxSelection", 1);
            startActivityForResult(pickerIntent, 1);
        }
    }


    /**
     * Listener for sliding video one seek bar.
     */
    class VideoOneSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Only user drags seek. The ticker's setProgress arrives with fromUser false, which avoids
         * a loop of seeking to the same position.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && videoOne.isShown()) {
                videoOne.seekTo(progress);
            }
        }
    }

    /**
     * Listener for sliding video two seek bar.
     */
    class VideoTwoSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Same rule for video two: only user drags seek, and only while the view is shown.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && videoTwo.isShown()) {
                videoTwo.seekTo(progress);
            }
        }
    }


    /**
     * Drops pending ticker posts so they do not run after this instance ends, which also happens
     * each time onActivityResult relaunches the activity.
     */
    @Override
    protected void onDestroy() {
        seekOne.removeCallbacks(progressTickerOne);
        seekTwo.removeCallbacks(progressTickerTwo);
        super.onDestroy();
    }

    /**
     * Shows a StartApp ad before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        StartAppAd.showAd(this);
        super.onBackPressed();
    }


    /**
     * Gesture listener.
     */
    class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Reloaded on every tap with slide_up or slide_down, depending on the show or hide branch.
         */
        Animation tapAnimation;


        /**
         * Returning true makes onTouchEvent consume the down event, so the gesture goes on to
         * scroll or tap callbacks.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("JMQ", "onDown");
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.d("JMQ", "onFling");
            // Not consumed, so onTouchEvent still ends the swipe on this lift.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("JMQ", "onLongPress");
        }

        /**
         * e1 is the drag's first down and e2 the current event, so the fraction is the total
         * distance since the drag began. Example: display height 2000, start y 1200, now 700 gives
         * (1200 - 700) / 2000 = 0.25; dragging down gives a negative value.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            // Swipe volume and brightness only work while video one is shown.
            if (videoOne.isShown()) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                int y = (int) e2.getY();
                Display disp = getWindowManager().getDefaultDisplay();
                int windowwidth = disp.getWidth();

                float windowheight = disp.getHeight();
                // Integer division runs before the float conversion, so a width of 1081 gives 540.
                float centreX = windowwidth / 2;

                // The branch is picked by comparing where the drag began with half the display
                // width. Brightness is used right of it and volume left of it. When they are
                // equal, neither is adjusted.
                if (mOldX > centreX) { //brightness
                    Log.d("JMQ", "moldx1=" + mOldX);
                    float percent = (mOldY - y)
                            / windowheight;
                    adjustBrightness(percent);
                }

                if (mOldX < centreX) { //Volume
                    float percent = (mOldY - y)
                            / windowheight;
                    adjustVolume(percent);
                }
            }
            // Always returns true, so a drag is consumed even when video one is hidden and nothing
            // changes.
            return true;

        }


        @Override
        public void onShowPress(MotionEvent e) {
            Log.d("JMQ", "onShowPress");
        }

        /**
         * halfWidth is video one's container width, so taps left of its right edge act on video
         * one. controlsState is one flag shared by both sides, so the show or hide choice depends
         * on the last tap on either side and on onPrepared, which sets it to 1.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("JMQ", "onSingleTapUp");

            float x = e.getX();
            float y = e.getY();

            float halfWidth = ((RelativeLayout) findViewById(R.id.video_container_one)).getWidth();


            if (x < halfWidth) {
                if (AppConstants.controlsState == 0) {
                    //Click to show
                    tapAnimation = AnimationUtils.loadAnimation(DoubleVideosActivity.this, R.anim.slide_up);

                    // Animate video one control visibility
                    if (videoOne.isShown()) {
                        controlsOne.startAnimation(tapAnimation);
                        controlsOne.setVisibility(View.VISIBLE);

                    }
                    AppConstants.controlsState = 1;

                } else {

                    // When AppConstants.lockValue equals 55, the hide branch is skipped and
                    // controlsState stays 1.
                    if (AppConstants.lockValue != 55) {
                        //Click to hide
                        tapAnimation = AnimationUtils.loadAnimation(DoubleVideosActivity.this, R.anim.slide_down);

                        // Animate video one control visibility
                        if (videoOne.isShown()) {
                            controlsOne.startAnimation(tapAnimation);
                            controlsOne.setVisibility(View.GONE);
                        }
                        AppConstants.controlsState = 0;
                    }
                }
            }
            // A tap exactly at halfWidth matches neither side.
            if (x > halfWidth) {
                //If we clicked the video two

                if (AppConstants.controlsState == 0) {

                    //Click to show mode
                    tapAnimation = AnimationUtils.loadAnimation(DoubleVideosActivity.this, R.anim.slide_up);

                    // Animate video two control visibility
                    if (videoTwo.isShown()) {
                        controlsTwo.startAnimation(tapAnimation);
                        controlsTwo.setVisibility(View.VISIBLE);

                    }
                    AppConstants.controlsState = 1;

                } else {

                    if (AppConstants.lockValue != 55) {
                        //Click to hide
                        tapAnimation = AnimationUtils.loadAnimation(DoubleVideosActivity.this, R.anim.slide_down);

                        // Animate video two control visibility
                        if (videoTwo.isShown()) {
                            controlsTwo.startAnimation(tapAnimation);
                            controlsTwo.setVisibility(View.GONE);
                        }
                        AppConstants.controlsState = 0;
                    }
                }
            }

            // Returning false lets onTouchEvent run its reset for this lift.
            return false;

        }


    }
}
