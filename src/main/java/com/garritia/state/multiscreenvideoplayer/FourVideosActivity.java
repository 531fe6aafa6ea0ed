/*
 * Shows up to four videos in the quadrants of one screen, each slot with its own video view,
 * control panel, seek bar, time labels, play button and mute button. onCreate binds the views and
 * listeners; once layout has run, each container sizes its video view and loads the path saved
 * under VIDEO_PATH_n, and the prepared listener then starts playback, applies the static mute flag
 * and starts a one-second refresh loop. Picking a video stores its path for the slot named by
 * AppConstants.galleryTarget and restarts the activity to load it. Taps toggle a quadrant's panel
 * through the shared AppConstants.controlsState, and vertical drags set music volume on the left
 * half and window brightness on the right.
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

/**
 * Per-slot state lives in parallel fields suffixed 1 to 4, and the four sets of listeners,
 * runnables and setup methods are near copies that differ mainly in which fields they touch.
 */
public class FourVideosActivity extends Activity {
    /**
     * Press animation loaded once in onCreate and started on every add, play and mute button when
     * it is clicked.
     */
    Animation clickAnimation;
    /**
     * Player of each slot as handed to its prepared listener, used only to set that slot's volume
     * for muting.
     */
    MediaPlayer mediaPlayer1;
    MediaPlayer mediaPlayer2;
    MediaPlayer mediaPlayer3;
    MediaPlayer mediaPlayer4;
    /**
     * Bound in onCreate; their isShown() result gates seeking, the label refresh, play presses and
     * panel toggles, and for slot 1 it also gates the drag gestures.
     */
    CustomVideoView videoView1;
    CustomVideoView videoView2;
    CustomVideoView videoView3;
    CustomVideoView videoView4;
    /**
     * Control panels that a single tap in the matching quadrant shows with tap_anim_in or hides
     * with tap_anim_out.
     */
    RelativeLayout panel1;
    RelativeLayout panel2;
    RelativeLayout panel3;
    RelativeLayout panel4;
    /**
     * Each opens the gallery picker after recording its slot number in AppConstants.galleryTarget.
     */
    ImageView addVideoButton1;
    ImageView addVideoButton2;
    ImageView addVideoButton3;
    ImageView addVideoButton4;
    /**
     * Toggle their slot between paused and playing, switching the icon between play_button_1 and
     * pause_button_1.
     */
    ImageView playButton1;
    ImageView playButton2;
    ImageView playButton3;
    ImageView playButton4;
    /**
     * The mute_button_2 icon marks a muted slot and mute_button_1 an unmuted one, both here and in
     * the mute listeners.
     */
    ImageView muteButton1;
    ImageView muteButton2;
    ImageView muteButton3;
    ImageView muteButton4;

    /**
     * Loaded from asset fonts in onCreate; the primary face is applied to all eight time labels.
     */
    Typeface secondaryTypeface;
    Typeface primaryTypeface;

    /**
     * Their max is the video duration in milliseconds, so progress and seek positions share that
     * unit; they also host the refresh runnables through postDelayed and removeCallbacks.
     */
    SeekBar seekBar1;
    SeekBar seekBar2;
    SeekBar seekBar3;
    SeekBar seekBar4;

    /**
     * Current position of each slot in HH:MM:SS, rewritten by the refresh runnable on each tick.
     */
    TextView currentTime1;
    TextView currentTime2;
    TextView currentTime3;
    TextView currentTime4;

    /**
     * Duration of each slot in HH:MM:SS, written once when the video is prepared.
     */
    TextView totalTime1;
    TextView totalTime2;
    TextView totalTime3;
    TextView totalTime4;

    // Each runnable refreshes its seek bar and time label once a second and loops the video when it stops
    private Runnable progressRunnable1 = new Runnable() {
        @Override
        public void run() {
            // Each slot has its own play state. Once its play button sets it to 1, this loop
            // returns on its next tick without updating or reposting, and only a play press or a
            // new setup sets it back to 0.
            if (playState1 != 1) {
                // The label update is skipped while the view isn't on screen, but the playing
                // check below still runs and can restart the clip.
                if (seekBar1 != null && videoView1.isShown()) {
                    // setProgress from code reaches the seek bar listener with fromUser false, so
                    // this update does not seek the video back to the point just read.
                    seekBar1.setProgress(videoView1.getCurrentPosition());
                    currentTime1.setText(formatTime(videoView1.getCurrentPosition(), true));
                }
                // Apart from play presses and the prepared listener, this repost from inside run
                // is the only thing that keeps the loop going.
                if (videoView1.isPlaying()) {
                    seekBar1.postDelayed(progressRunnable1, 1000);
                } else {
                    // While playState1 isn't 1, a video that is not playing is taken to have
                    // reached its end. It is rewound and restarted, so clips repeat until paused.
                    videoView1.seekTo(0);
                    videoView1.start();
                    // The loop keeps running after the restart, so the next tick resumes normal
                    // label updates for the repeated clip.
                    seekBar1.postDelayed(progressRunnable1, 1000);
                }
            }
        }
    };

    /**
     * Same loop as progressRunnable1, driven by playState2, videoView2 and seekBar2.
     */
    private Runnable progressRunnable2 = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting once slot 2 has been paused by its play button, which ends
            // this slot's loop.
            if (playState2 != 1) {
                if (seekBar2 != null && videoView2.isShown()) {
                    seekBar2.setProgress(videoView2.getCurrentPosition());
                    currentTime2.setText(formatTime(videoView2.getCurrentPosition(), true));
                }
                if (videoView2.isPlaying()) {
                    seekBar2.postDelayed(progressRunnable2, 1000);
                } else {
                    // Not playing while playState2 is 0 counts as the end of the clip, so it
                    // rewinds and starts again.
                    videoView2.seekTo(0);
                    videoView2.start();
                    seekBar2.postDelayed(progressRunnable2, 1000);
                }
            }
        }
    };

    /**
     * Same loop as progressRunnable1, driven by playState3, videoView3 and seekBar3.
     */
    private Runnable progressRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (playState3 != 1) {
                if (seekBar3 != null && videoView3.isShown()) {
                    seekBar3.setProgress(videoView3.getCurrentPosition());
                    currentTime3.setText(formatTime(videoView3.getCurrentPosition(), true));
                }
                if (videoView3.isPlaying()) {
                    seekBar3.postDelayed(progressRunnable3, 1000);
                } else {
                    // A stopped slot 3 video that wasn't paused by the user is rewound and
                    // restarted here, looping the clip.
                    videoView3.seekTo(0);
                    videoView3.start();
                    seekBar3.postDelayed(progressRunnable3, 1000);
                }
            }
        }
    };

    /**
     * Same loop as progressRunnable1, driven by playState4, videoView4 and seekBar4.
     */
    private Runnable progressRunnable4 = new Runnable() {
        @Override
        public void run() {
            if (playState4 != 1) {
                if (seekBar4 != null && videoView4.isShown()) {
                    seekBar4.setProgress(videoView4.getCurrentPosition());
                    currentTime4.setText(formatTime(videoView4.getCurrentPosition(), true));
                }
                if (videoView4.isPlaying()) {
                    seekBar4.postDelayed(progressRunnable4, 1000);
                } else {
                    // A stopped slot 4 video that wasn't paused by the user is rewound and
                    // restarted here, looping the clip.
                    videoView4.seekTo(0);
                    videoView4.start();
                    seekBar4.postDelayed(progressRunnable4, 1000);
                }
            }
        }
    };

    /**
     * Pixel size of slot 1's video, stored by its prepared listener only in the branch that starts
     * playback.
     */
    int videoWidth1;
    int videoHeight1;

    int videoWidth2;
    int videoHeight2;

    int videoWidth3;
    int videoHeight3;

    int videoWidth4;
    int videoHeight4;

    /**
     * System audio service, fetched in onCreate; volume drags change the music stream through it.
     */
    AudioManager audioManager;
    /**
     * Top index of the music stream, read once in onCreate; adjustVolume scales drag offsets by it
     * and divides the bar height by it.
     */
    private int maxVolume;

    /**
     * Receives every touch the activity gets through onTouchEvent and turns it into down, scroll,
     * tap and fling callbacks.
     */
    GestureDetector gestureDetector;
    private float lastTouchX = -1;
    /**
     * Brightness at the start of the current drag, or -1 between drags; onTouchEvent resets it
     * when the finger lifts, so the next drag reads the window value again.
     */
    private float originalBrightness = -1;
    /**
     * Stream index at the start of the current drag, or -1 between drags, reset on finger lift
     * like originalBrightness.
     */
    private int originalVolume = -1;
    /**
     * Bar whose height adjustVolume sets in proportion to the stream index.
     */
    ImageView volumeFill;
    /**
     * Bound from volume_view, the view whose layout height both adjust methods use as the full bar
     * height.
     */
    ImageView volumeTrack;
    ImageView volumeFrame;
    /**
     * Bar whose height adjustBrightness sets in proportion to the window brightness.
     */
    ImageView brightnessFill;

    /**
     * Containers shown while a drag changes volume or brightness, and hidden again by onTouchEvent
     * when the finger lifts.
     */
    FrameLayout volumeOverlay;
    FrameLayout brightnessOverlay;

    ImageView volumeIcon;
    ImageView brightnessIcon;

    private int lastIndex = -1;
    // Play state of each slot: 1 is paused by the user, 0 is playing.
    int playState1, playState2, playState3, playState4;

    /**
     * Y of the drag's down event and of its latest move, set on every scroll; start minus current
     * is positive for an upward drag.
     */
    private float touchStartY;
    private int touchCurrentY;
    /**
     * Fetched again on each scroll to read the current screen width.
     */
    private Display display;

    /**
     * Loaded again on each tap as either the in or the out panel animation.
     */
    private Animation tapAnimation;

    /**
     * Binds all views, restores the mute icons, schedules the one-time layout setup of each slot
     * and installs every listener; playback begins only later, once layout and preparation have
     * happened.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_videos);


        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.click_anim);

        // Both font paths come from AppConstants; only primaryTypeface is set on views below.
        primaryTypeface = Typeface.createFromAsset(getAssets(), AppConstants.primaryFontPath);
        secondaryTypeface = Typeface.createFromAsset(getAssets(), AppConstants.secondaryFontPath);

        addVideoButton1 = findViewById(R.id.add_button_1);
        playButton1 = findViewById(R.id.play_button_1);
        currentTime1 = findViewById(R.id.rcurrent_time_1);
        totalTime1 = findViewById(R.id.total_time_1);
        currentTime1.setTypeface(primaryTypeface);
        totalTime1.setTypeface(primaryTypeface);
        seekBar1 = findViewById(R.id.seek_bar_1);
        panel1 = findViewById(R.id.panel_view_1);
        // The volume overlay views are bound next to slot 1's views but serve the drag gestures,
        // not any one slot.
        volumeOverlay = findViewById(R.id.volume_container);
        volumeTrack = findViewById(R.id.volume_view);
        volumeFill = findViewById(R.id.budget_view);
        volumeIcon = findViewById(R.id.volume_icon);
        // The audio service is fetched before maxVolume is read from it further down.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        addVideoButton2 = findViewById(R.id.add_button_2);
        playButton2 = findViewById(R.id.play_button_2);
        currentTime2 = findViewById(R.id.rcurrent_time_2);
        totalTime2 = findViewById(R.id.total_time_2);
        currentTime2.setTypeface(primaryTypeface);
        totalTime2.setTypeface(primaryTypeface);
        seekBar2 = findViewById(R.id.seek_bar_2);
        panel2 = findViewById(R.id.panel_view_2);
        // The brightness overlay views are bound next to slot 2's views but serve the drag
        // gestures, not any one slot.
        brightnessOverlay = findViewById(R.id.brightness_container);
        volumeFrame = findViewById(R.id.volume_frame);
        brightnessFill = findViewById(R.id.brightness_fill);
        brightnessIcon = findViewById(R.id.brightness_icon);

        addVideoButton3 = findViewById(R.id.add_button_3);
        playButton3 = findViewById(R.id.play_button_3);
        currentTime3 = findViewById(R.id.rcurrent_time_3);
        totalTime3 = findViewById(R.id.total_time_3);
        currentTime3.setTypeface(primaryTypeface);
        totalTime3.setTypeface(primaryTypeface);
        seekBar3 = findViewById(R.id.seek_bar_3);
        panel3 = findViewById(R.id.panel_view_3);

        addVideoButton4 = findViewById(R.id.add_button_4);
        playButton4 = findViewById(R.id.play_button_4);
        currentTime4 = findViewById(R.id.rcurrent_time_4);
        totalTime4 = findViewById(R.id.total_time_4);
        currentTime4.setTypeface(primaryTypeface);
        totalTime4.setTypeface(primaryTypeface);
        seekBar4 = findViewById(R.id.seek_bar_4);
        panel4 = findViewById(R.id.panel_view_4);

        videoView1 = findViewById(R.id.videoView_1);
        videoView2 = findViewById(R.id.videoView_2);
        videoView3 = findViewById(R.id.videoView_3);
        videoView4 = findViewById(R.id.videoView_4);

        muteButton1 = findViewById(R.id.mute_button_1);
        muteButton2 = findViewById(R.id.mute_button_2);
        muteButton3 = findViewById(R.id.mute_button_3);
        muteButton4 = findViewById(R.id.mute_button_4);
        // Icons come from the static flags because onActivityResult recreates this activity after
        // each pick, and the new instance must show the mute state already chosen.
        if (AppConstants.muted1) {
            muteButton1.setImageResource(R.drawable.mute_button_2);
        } else {
            muteButton1.setImageResource(R.drawable.mute_button_1);
        }
        if (AppConstants.muted2) {
            muteButton2.setImageResource(R.drawable.mute_button_2);
        } else {
            muteButton2.setImageResource(R.drawable.mute_button_1);
        }
        if (AppConstants.muted3) {
            muteButton3.setImageResource(R.drawable.mute_button_2);
        } else {
            muteButton3.setImageResource(R.drawable.mute_button_1);
        }
        if (AppConstants.muted4) {
            muteButton4.setImageResource(R.drawable.mute_button_2);
        } else {
            muteButton4.setImageResource(R.drawable.mute_button_1);
        }

        // Each setup call only registers a layout listener; the path is set after onCreate
        // returns, so the prepared listeners installed just below are already in place when a
        // video becomes ready.
        setupVideoView1();
        setupVideoView2();
        setupVideoView3();
        setupVideoView4();

        // Each listener writes only its own slot's fields and shares AppConstants.controlsState
        // with the tap handler.
        videoView1.setOnPreparedListener(new VideoPreparedListener1());
        videoView2.setOnPreparedListener(new VideoPreparedListener2());
        videoView3.setOnPreparedListener(new VideoPreparedListener3());
        videoView4.setOnPreparedListener(new VideoPreparedListener4());

        // Mute buttons get named inner classes, while the add buttons for slots 2 to 4 use inline
        // listeners with the same body.
        muteButton1.setOnClickListener(new MuteClickListener1());
        muteButton2.setOnClickListener(new MuteClickListener2());
        muteButton3.setOnClickListener(new MuteClickListener3());
        muteButton4.setOnClickListener(new MuteClickListener4());

        // Slot 1 uses AddVideoClickListener1; slots 2 to 4 repeat its body inline with their own
        // slot number.
        addVideoButton1.setOnClickListener(new AddVideoClickListener1());
        addVideoButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // galleryTarget is the only record of which slot asked, since all four add buttons
                // use request code 1.
                AppConstants.galleryTarget = 2;
                Intent intent = new Intent(FourVideosActivity.this, GalleryView.class);
                intent.putExtra("title", "Select 1 media");
                intent.putExtra("mode", 3);
                intent.putExtra("maxSelection", 1);
                startActivityForResult(intent, 1);
            }
        });

        addVideoButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // Marks slot 3 as the target before the picker opens, so onActivityResult stores
                // the pick under VIDEO_PATH_3.
                AppConstants.galleryTarget = 3;
                Intent intent = new Intent(FourVideosActivity.this, GalleryView.class);
                intent.putExtra("title", "Select 1 media");
                intent.putExtra("mode", 3);
                intent.putExtra("maxSelection", 1);
                startActivityForResult(intent, 1);
            }
        });

        addVideoButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // Marks slot 4 as the target before the picker opens, so onActivityResult stores
                // the pick under VIDEO_PATH_4.
                AppConstants.galleryTarget = 4;
                Intent intent = new Intent(FourVideosActivity.this, GalleryView.class);
                intent.putExtra("title", "Select 1 media");
                intent.putExtra("mode", 3);
                intent.putExtra("maxSelection", 1);
                // Slot 4's launch is the only one that adds a position extra.
                intent.putExtra("position", 4);
                startActivityForResult(intent, 1);

            }
        });

        // Read after audioManager is set above; adjustVolume depends on this value from the first
        // drag on.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // manage seekbar clicks

        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // Start and stop of tracking need no action; seeking happens live while the thumb
            // moves.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the refresh loop's own setProgress calls; without it each
                // tick would seek to the position just read.
                if (fromUser && videoView1.isShown()) {
                    // progress is already in milliseconds because the max was set to the duration
                    // in the prepared listener.
                    videoView1.seekTo(progress);
                }
            }
        });

        // Same seek handling as slot 1, seeking videoView2 on user drags only.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView2.isShown()) {
                    videoView2.seekTo(progress);
                }
            }
        });

        // Same seek handling as slot 1, seeking videoView3 on user drags only.
        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView3.isShown()) {
                    videoView3.seekTo(progress);
                }
            }
        });

        // Same seek handling as slot 1, seeking videoView4 on user drags only.
        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView4.isShown()) {
                    videoView4.seekTo(progress);
                }
            }
        });

        // One detector serves the whole screen; scrolls become volume or brightness changes and
        // single taps toggle quadrant panels.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                Log.d("JMQ", "onDown");
                // Returning true makes onTouchEvent report the down event as consumed.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                Log.d("JMQ", "onFling");
                // Not consumed, so onTouchEvent still ends the drag on this lift.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                Log.d("JMQ", "onLongPress");
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // Drags do anything only while slot 1's video view is shown, whichever quadrant
                // they start in.
                if (videoView1.isShown()) {
                    // motionEvent is the drag's down event and motionEvent1 the latest move, so
                    // the offset is measured from where the drag began, not from the previous
                    // callback.
                    float startX = motionEvent.getX();
                    touchStartY = motionEvent.getY();
                    touchCurrentY = (int) motionEvent1.getY();
                    display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    // Right half of the screen controls brightness, left half controls volume
                    if (startX > width / 2) {
                        Log.d("JMQ", "moldx1=" + startX);
                        // Both branches divide by half the screen width: with width 1080 a 270 px
                        // upward drag gives 270 / 540 = 0.5, raising a start brightness of 0.5 to
                        // 1.0.
                        float deltaY = touchStartY - touchCurrentY;
                        adjustBrightness(deltaY / (width / 2));
                    }
                    // A drag that starts exactly on the midline matches neither branch and changes
                    // nothing.
                    if (startX < (width / 2)) {
                        float deltaY = touchStartY - touchCurrentY;
                        // With maxVolume 15 and a start index of 5, the same 0.5 offset sets the
                        // stream to 5 + 7 = 12.
                        adjustVolume(deltaY / (width / 2));
                    }
                }
                // Every scroll is reported as consumed, whether or not it changed anything.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
                Log.d("JMQ", "onShowPress");
            }

            // Picks a quadrant from the tap position and shows or hides that quadrant's panel,
            // then returns false on every path.
            @SuppressLint("WrongConstant")
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                Log.d("JMQ", "onSingleTapUp");

                // These are coordinates of the activity's touch event, compared with the first
                // container's size below.
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                // The first video's layout size splits the screen into four quadrants
                RelativeLayout videoLayout = findViewById(R.id.video_layout_1);
                int width = videoLayout.getWidth();
                int height = videoLayout.getHeight();

                // x < width and y < height is the top-left quadrant; a tap exactly on a dividing
                // line matches no quadrant and changes nothing.
                if (x < width && y < height) {
                    // controlsState is one flag for all quadrants, so whether a tap shows or hides
                    // depends on the last toggle anywhere, and each prepared listener also sets it
                    // to 1.
                    if (AppConstants.controlsState == 0) {
                        tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_in);
                        if (videoView1.isShown()) {
                            panel1.startAnimation(tapAnimation);
                            panel1.setVisibility(View.VISIBLE);
                        }
                        // The flag flips even when the slot's view isn't shown and no panel moved.
                        AppConstants.controlsState = 1;

                        // Every return here is false, so the lift is reported as unhandled and
                        // onTouchEvent still runs its overlay reset for this tap.
                        return false;
                    } else {
                        // When AppConstants.gestureLock is 55 the panel stays as it is and the tap
                        // falls through to the false return at the end.
                        if (AppConstants.gestureLock != 55) {
                            tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_out);
                            if (videoView1.isShown()) {
                                panel1.startAnimation(tapAnimation);
                                panel1.setVisibility(View.GONE);
                            }
                            AppConstants.controlsState = 0;
                            return false;
                        }
                    }

                }
                // x > width picks the right column and y < height the top row.
                if (x > width && y < height) {
                    if (AppConstants.controlsState == 0) {
                        tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_in);
                        if (videoView2.isShown()) {
                            panel2.startAnimation(tapAnimation);
                            panel2.setVisibility(View.VISIBLE);
                        }
                        AppConstants.controlsState = 1;

                        return false;
                    } else {
                        if (AppConstants.gestureLock != 55) {
                            tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_out);
                            if (videoView2.isShown()) {
                                panel2.startAnimation(tapAnimation);
                                panel2.setVisibility(View.GONE);
                            }
                            AppConstants.controlsState = 0;
                            return false;
                        }
                    }

                }
                // x < width with y > height is the bottom-left quadrant, slot 3.
                if (x < width && y > height) {
                    if (AppConstants.controlsState == 0) {
                        tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_in);
                        if (videoView3.isShown()) {
                            panel3.startAnimation(tapAnimation);
                            panel3.setVisibility(View.VISIBLE);
                        }
                        AppConstants.controlsState = 1;

                        return false;
                    } else {
                        if (AppConstants.gestureLock != 55) {
                            tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_out);
                            if (videoView3.isShown()) {
                                panel3.startAnimation(tapAnimation);
                                panel3.setVisibility(View.GONE);
                            }
                            AppConstants.controlsState = 0;
                            return false;
                        }
                    }

                }
                // x > width with y > height is the bottom-right quadrant, slot 4.
                if (x > width && y > height) {
                    if (AppConstants.controlsState == 0) {
                        tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_in);
                        if (videoView4.isShown()) {
                            panel4.startAnimation(tapAnimation);
                            panel4.setVisibility(View.VISIBLE);
                        }
                        AppConstants.controlsState = 1;

                        return false;
                    } else {
                        if (AppConstants.gestureLock != 55) {
                            tapAnimation = AnimationUtils.loadAnimation(FourVideosActivity.this, R.anim.tap_anim_out);
                            if (videoView4.isShown()) {
                                panel4.startAnimation(tapAnimation);
                                panel4.setVisibility(View.GONE);
                            }
                            // Unlike the other branches this one has no return of its own and
                            // reaches the final return, with the same false result.
                            AppConstants.controlsState = 0;
                        }
                    }

                }


                // Reached when no quadrant matched or when a hide was blocked by gestureLock.
                return false;
            }
        });

        // Pause sets playState1 to 1 before posting, so the posted tick stops the loop; play sets
        // it to 0 first, so the posted tick keeps the loop running.
        playButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    if (videoView1.isShown()) {
                        // The current playing state decides the action, so one button serves as
                        // both play and pause.
                        if (videoView1.isPlaying()) {
                            playState1 = 1;
                            videoView1.pause();
                            seekBar1.postDelayed(progressRunnable1, 1000);
                            playButton1.setImageResource(R.drawable.play_button_1);
                        } else {
                            playState1 = 0;
                            videoView1.start();
                            seekBar1.postDelayed(progressRunnable1, 1000);
                            playButton1.setImageResource(R.drawable.pause_button_1);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Same play and pause toggle as slot 1, using playState2 and progressRunnable2.
        playButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    if (videoView2.isShown()) {
                        if (videoView2.isPlaying()) {
                            playState2 = 1;
                            videoView2.pause();
                            seekBar2.postDelayed(progressRunnable2, 1000);
                            playButton2.setImageResource(R.drawable.play_button_1);
                        } else {
                            playState2 = 0;
                            videoView2.start();
                            seekBar2.postDelayed(progressRunnable2, 1000);
                            playButton2.setImageResource(R.drawable.pause_button_1);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Same play and pause toggle as slot 1, using playState3 and progressRunnable3.
        playButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    if (videoView3.isShown()) {
                        if (videoView3.isPlaying()) {
                            playState3 = 1;
                            videoView3.pause();
                            seekBar3.postDelayed(progressRunnable3, 1000);
                            playButton3.setImageResource(R.drawable.play_button_1);
                        } else {
                            playState3 = 0;
                            videoView3.start();
                            seekBar3.postDelayed(progressRunnable3, 1000);
                            playButton3.setImageResource(R.drawable.pause_button_1);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Same play and pause toggle as slot 1, using playState4 and progressRunnable4.
        playButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(clickAnimation);
                    if (videoView4.isShown()) {
                        if (videoView4.isPlaying()) {
                            playState4 = 1;
                            videoView4.pause();
                            seekBar4.postDelayed(progressRunnable4, 1000);
                            playButton4.setImageResource(R.drawable.play_button_1);
                        } else {
                            playState4 = 0;
                            videoView4.start();
                            seekBar4.postDelayed(progressRunnable4, 1000);
                            playButton4.setImageResource(R.drawable.pause_button_1);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }

    /**
     * Runs when slot 1's video is ready; it starts the video unless it is already playing, applies
     * the mute flag, fills the duration views and starts the refresh loop.
     */
    class VideoPreparedListener1 implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Kept so that later mute presses can change this slot's volume.
            mediaPlayer1 = mediaPlayer;
            // If playback is already running, the video is paused instead of started.
            if (videoView1.isPlaying()) {
                videoView1.pause();
            } else {
                videoWidth1 = mediaPlayer.getVideoWidth();
                videoHeight1 = mediaPlayer.getVideoHeight();
                // Preparing any slot marks the controls as shown, which decides what the next tap
                // in any quadrant does.
                AppConstants.controlsState = 1;
                videoView1.start();
            }

            if (AppConstants.muted1) {
                // setVolume scales this player alone; the system stream volume set by drags is a
                // separate level.
                mediaPlayer1.setVolume(0f, 0f);
            } else {
                mediaPlayer1.setVolume(1f, 1f);
            }

            playButton1.setImageResource(R.drawable.pause_button_1);

            // getDuration is in milliseconds, so a 95000 ms clip sets the max to 95000 and the
            // total label to 00:01:35.
            seekBar1.setMax(videoView1.getDuration());
            totalTime1.setText(formatTime(videoView1.getDuration(), true));
            // Starts the refresh loop for this slot. It runs only while playState1 isn't 1.
            seekBar1.postDelayed(progressRunnable1, 1000);


        }
    }

    /**
     * Same preparation steps as VideoPreparedListener1, applied to slot 2's view, player, flag and
     * labels.
     */
    class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer2 = mediaPlayer;

            if (videoView2.isPlaying()) {
                videoView2.pause();
            } else {
                videoWidth2 = mediaPlayer.getVideoWidth();
                videoHeight2 = mediaPlayer.getVideoHeight();
                AppConstants.controlsState = 1;
                videoView2.start();
            }

            if (AppConstants.muted2) {
                mediaPlayer2.setVolume(0f, 0f);
            } else {
                mediaPlayer2.setVolume(1f, 1f);
            }

            playButton2.setImageResource(R.drawable.pause_button_1);

            seekBar2.setMax(videoView2.getDuration());
            totalTime2.setText(formatTime(videoView2.getDuration(), true));
            seekBar2.postDelayed(progressRunnable2, 1000);


        }
    }

    /**
     * Same preparation steps as VideoPreparedListener1, applied to slot 3's view, player, flag and
     * labels.
     */
    class VideoPreparedListener3 implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer3 = mediaPlayer;

            if (videoView3.isPlaying()) {
                videoView3.pause();
            } else {
                videoWidth3 = mediaPlayer.getVideoWidth();
                videoHeight3 = mediaPlayer.getVideoHeight();
                AppConstants.controlsState = 1;
                videoView3.start();
            }

            if (AppConstants.muted3) {
                mediaPlayer3.setVolume(0f, 0f);
            } else {
                mediaPlayer3.setVolume(1f, 1f);
            }

            playButton3.setImageResource(R.drawable.pause_button_1);

            seekBar3.setMax(videoView3.getDuration());
            totalTime3.setText(formatTime(videoView3.getDuration(), true));
            seekBar3.postDelayed(progressRunnable3, 1000);


        }
    }

    /**
     * Same preparation steps as VideoPreparedListener1, applied to slot 4's view, player, flag and
     * labels.
     */
    class VideoPreparedListener4 implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer4 = mediaPlayer;

            if (videoView4.isPlaying()) {
                videoView4.pause();
            } else {
                videoWidth4 = mediaPlayer.getVideoWidth();
                videoHeight4 = mediaPlayer.getVideoHeight();
                AppConstants.controlsState = 1;
                videoView4.start();
            }

            if (AppConstants.muted4) {
                mediaPlayer4.setVolume(0f, 0f);
            } else {
                mediaPlayer4.setVolume(1f, 1f);
            }

            playButton4.setImageResource(R.drawable.pause_button_1);

            seekBar4.setMax(videoView4.getDuration());
            totalTime4.setText(formatTime(videoView4.getDuration(), true));
            seekBar4.postDelayed(progressRunnable4, 1000);


        }
    }

    /**
     * Toggles the static mute flag for slot 1 and applies it to the player once prepared. The flag
     * persists across restarts.
     */
    class MuteClickListener1 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            // Each press flips the flag and the icon together, keeping them in step for the next
            // press and the next instance.
            if (AppConstants.muted1) {

                AppConstants.muted1 = false;
                muteButton1.setImageResource(R.drawable.mute_button_1);
                // mediaPlayer1 is assigned only in onPrepared. Before that only the flag and icon
                // change, and onPrepared applies the flag.
                if (mediaPlayer1 != null)
                    mediaPlayer1.setVolume(1f, 1f);

            } else {

                AppConstants.muted1 = true;
                muteButton1.setImageResource(R.drawable.mute_button_2);
                if (mediaPlayer1 != null)
                    mediaPlayer1.setVolume(0f, 0f);
            }

        }
    }

    /**
     * Same toggle as MuteClickListener1, using muted2, muteButton2 and mediaPlayer2.
     */
    class MuteClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            if (AppConstants.muted2) {

                AppConstants.muted2 = false;
                muteButton2.setImageResource(R.drawable.mute_button_1);
                // mediaPlayer2 is null until VideoPreparedListener2 has run.
                if (mediaPlayer2 != null)
                    mediaPlayer2.setVolume(1f, 1f);

            } else {

                AppConstants.muted2 = true;
                muteButton2.setImageResource(R.drawable.mute_button_2);
                if (mediaPlayer2 != null)
                    mediaPlayer2.setVolume(0f, 0f);
            }

        }
    }

    /**
     * Same toggle as MuteClickListener1, using muted3, muteButton3 and mediaPlayer3.
     */
    class MuteClickListener3 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            if (AppConstants.muted3) {

                AppConstants.muted3 = false;
                muteButton3.setImageResource(R.drawable.mute_button_1);
                // mediaPlayer3 is null until VideoPreparedListener3 has run.
                if (mediaPlayer3 != null)
                    mediaPlayer3.setVolume(1f, 1f);

            } else {

                AppConstants.muted3 = true;
                muteButton3.setImageResource(R.drawable.mute_button_2);
                if (mediaPlayer3 != null)
                    mediaPlayer3.setVolume(0f, 0f);
            }

        }
    }

    /**
     * Same toggle as MuteClickListener1, using muted4, muteButton4 and mediaPlayer4.
     */
    class MuteClickListener4 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);

            if (AppConstants.muted4) {

                AppConstants.muted4 = false;
                muteButton4.setImageResource(R.drawable.mute_button_1);
                // mediaPlayer4 is null until VideoPreparedListener4 has run.
                if (mediaPlayer4 != null)
                    mediaPlayer4.setVolume(1f, 1f);

            } else {

                AppConstants.muted4 = true;
                muteButton4.setImageResource(R.drawable.mute_button_2);
                if (mediaPlayer4 != null)
                    mediaPlayer4.setVolume(0f, 0f);
            }

        }
    }

    /**
     * Opens the picker for slot 1 with request code 1; the choice comes back through
     * onActivityResult.
     */
    class AddVideoClickListener1 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            view.startAnimation(clickAnimation);
            // Written before the launch, because onActivityResult reads it to know which slot to
            // fill.
            AppConstants.galleryTarget = 1;
            Intent intent = new Intent(FourVideosActivity.this, GalleryView.class);
            intent.putExtra("title", "Select 1 media");
            intent.putExtra("mode", 3);
            intent.putExtra("maxSelection", 1);
            startActivityForResult(intent, 1);
        }
    }

    // Stores the picked video for the selected slot and restarts the activity to load it
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The slot is chosen by galleryTarget, not by requestCode, because every add button
        // requests with code 1; resultCode is not read.
        super.onActivityResult(requestCode, resultCode, data);
        if (AppConstants.galleryTarget == 1) {
            // A source of "Backpress" leaves the slot and the running activity unchanged.
            if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {
                // GalleryResultState.source is dereferenced with equals, so it must hold a value
                // by the time any result arrives.
                if (GalleryResultState.source.equals("GalleryView")) {
                    // This source returns its paths in the result intent under resultview, and the
                    // first entry is taken.
                    ArrayList<String> returnValue = data.getStringArrayListExtra("resultview");
                    AppConstants.videoPath1 = returnValue.get(0);
                    // Saving under VIDEO_PATH_1 is what lets the new instance's setupVideoView1
                    // load this video.
                    PrefsHelper.save("VIDEO_PATH_1", AppConstants.videoPath1, FourVideosActivity.this);
                    // finish then startActivity replaces this instance, so all four slots are set
                    // up and prepared again from their saved paths.
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                    // This source leaves its choice in the static OpenGalleryView.selectedPaths
                    // rather than in the result intent.
                    AppConstants.videoPath1 = OpenGalleryView.selectedPaths.get(0);
                    PrefsHelper.save("VIDEO_PATH_1", AppConstants.videoPath1, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                }
            }
        } else if (AppConstants.galleryTarget == 2) {
            if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {
                if (GalleryResultState.source.equals("GalleryView")) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra("resultview");
                    AppConstants.videoPath2 = returnValue.get(0);
                    PrefsHelper.save("VIDEO_PATH_2", AppConstants.videoPath2, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                    AppConstants.videoPath2 = OpenGalleryView.selectedPaths.get(0);
                    PrefsHelper.save("VIDEO_PATH_2", AppConstants.videoPath2, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                }
            }
        } else if (AppConstants.galleryTarget == 3) {
            if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {
                if (GalleryResultState.source.equals("GalleryView")) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra("resultview");
                    AppConstants.videoPath3 = returnValue.get(0);
                    PrefsHelper.save("VIDEO_PATH_3", AppConstants.videoPath3, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                    AppConstants.videoPath3 = OpenGalleryView.selectedPaths.get(0);
                    PrefsHelper.save("VIDEO_PATH_3", AppConstants.videoPath3, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                }
            }
        } else if (AppConstants.galleryTarget == 4) {
            if (requestCode == 1 && !GalleryResultState.source.equals("Backpress")) {
                if (GalleryResultState.source.equals("GalleryView")) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra("resultview");
                    AppConstants.videoPath4 = returnValue.get(0);
                    PrefsHelper.save("VIDEO_PATH_4", AppConstants.videoPath4, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                } else if (GalleryResultState.source.equals("OpenGalleryView")) {
                    AppConstants.videoPath4 = OpenGalleryView.selectedPaths.get(0);
                    PrefsHelper.save("VIDEO_PATH_4", AppConstants.videoPath4, FourVideosActivity.this);
                    finish();
                    startActivity(new Intent(FourVideosActivity.this, FourVideosActivity.class));
                }
            }
        }
    }

    /**
     * Turns milliseconds into HH:MM:SS; hours are not wrapped, so 3725000 ms gives 01:02:05 and
     * 360000000 ms gives 100:00:00.
     */
    public static String formatTime(int millis, boolean showHours) {
        int hours = millis / 3600000;
        // Minutes and seconds both wrap at 60. For example, 125000 ms gives hours 0, minutes 2 and
        // seconds 5, padded to 00, 02 and 05.
        int minutes = millis / 60000 % 60;
        int seconds = millis / 1000 % 60;
        String hoursText = String.valueOf(hours);
        String minutesText = String.valueOf(minutes);
        String secondsText = String.valueOf(seconds);
        // Values under 10 get a leading zero and larger values use their plain text.
        return (hours < 10 ? "0" + hours : hoursText) + ":"
                + (minutes < 10 ? "0" + minutes : minutesText) + ":"
                + (seconds < 10 ? "0" + seconds : secondsText);
    }

    /**
     * Drops pending ticks so no runnable touches the views or players after the activity is gone,
     * which happens on every pick because each pick restarts the activity.
     */
    @Override
    protected void onDestroy() {
        seekBar1.removeCallbacks(progressRunnable1);
        seekBar2.removeCallbacks(progressRunnable2);
        seekBar3.removeCallbacks(progressRunnable3);
        seekBar4.removeCallbacks(progressRunnable4);
        super.onDestroy();
    }

    /**
     * Shows a StartAppAd interstitial and then lets the default back handling finish the activity.
     */
    @Override
    public void onBackPressed() {

        StartAppAd.showAd(this);

        super.onBackPressed();

    }

    /**
     * Feeds each touch to the gesture detector; anything it doesn't consume falls to the lift
     * check below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {

            return true;
        } else {
            // ACTION_MASK strips the pointer index bits, so a lift is recognised from the action
            // code alone.
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                // Resetting to -1 makes the next drag read fresh start values, so it starts from
                // the level the last drag left rather than from that drag's start.
                originalVolume = -1;
                volumeOverlay.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                originalBrightness = -1;
                brightnessOverlay.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
            }
            return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Sets window brightness to the drag's start level plus delta, clamped to 0 to 1, and sizes
     * the brightness bar to match.
     */
    @SuppressLint("WrongConstant")
    private void adjustBrightness(float delta) {

        // Only the first call of a drag reads the window value, so later calls add delta to the
        // same start.
        if (originalBrightness < 0) {
            originalBrightness = getWindow().getAttributes().screenBrightness;
        }
        // A window without a brightness override reports a negative value, so the start becomes
        // 0.5 in that case.
        if (originalBrightness <= 0) {
            originalBrightness = 0.5f;
        }

        // Keeps a floor of 0.01 under the start level.
        if (originalBrightness < 0.01f) {
            originalBrightness = 0.01f;
        }
        brightnessOverlay.setVisibility(View.VISIBLE);
        brightnessIcon.setVisibility(View.VISIBLE);
        brightnessIcon.setImageResource(R.mipmap.ic_brightness_medium_white_24dp);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A start of 0.5 with delta 0.8 gives 1.3, which the check below clamps to 1.
        lp.screenBrightness = originalBrightness + delta;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        }
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }
        // The new brightness applies to this window only.
        getWindow().setAttributes(lp);
        ViewGroup.LayoutParams dp = brightnessFill.getLayoutParams();
        // The fill is scaled against the volume_view height: a 300 px track at brightness 0.75
        // gives a 225 px fill, truncated by the cast.
        ImageView brightnessTrack = findViewById(R.id.volume_view);
        ViewGroup.LayoutParams tp = brightnessTrack.getLayoutParams();
        dp.height = (int) (tp.height * lp.screenBrightness);
        brightnessFill.setLayoutParams(dp);

    }

    /**
     * Sets the music stream to its drag-start index plus delta times maxVolume, clamped to 0 to
     * maxVolume, and sizes the volume bar.
     */
    @SuppressLint("WrongConstant")
    private void adjustVolume(float delta) {

        // Only the first call of a drag reads the stream, so later calls build on the same start.
        if (originalVolume == -1) {
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (originalVolume < 0) {
            originalVolume = 0;
        }
        volumeOverlay.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.ic_volume_up_white_24dp);

        // The cast truncates toward zero: with maxVolume 15 and start 5, delta 0.5 gives 7 + 5 =
        // 12, and delta -0.1 gives -1 + 5 = 4.
        int index = (int) (delta * maxVolume) + originalVolume;
        if (index > maxVolume)
            index = maxVolume;
        if (index < 0)
            index = 0;
        // Flag 0 asks for no system volume panel, so the overlay here is the only visible
        // feedback.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        ViewGroup.LayoutParams fp = volumeFill.getLayoutParams();
        ImageView volumeTrack = findViewById(R.id.volume_view);
        ViewGroup.LayoutParams tp = volumeTrack.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 300 px track at index 12 of 15
        // gives 3600 / 15 = 240 px.
        fp.height = tp.height * index / maxVolume;
        volumeFill.setLayoutParams(fp);


    }

    // Sizes the video view to its container once it has been laid out, then loads the saved path
    public void setupVideoView1() {

        // The container's measured size is known only after layout, which is why the work waits
        // for a layout callback.
        final RelativeLayout videoLayout1 = findViewById(R.id.video_layout_1);

        videoLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // removeOnGlobalLayoutListener exists from API 16, which this annotation marks.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                // Removing itself first makes this run once; otherwise every later layout pass
                // would reload the path and restart preparation.
                videoLayout1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = videoLayout1.getMeasuredWidth();
                int height = videoLayout1.getMeasuredHeight();

                // The container's measured width and height are passed on, so the video view
                // matches slot 1's quadrant.
                videoView1.setDimensions(width, height);

                // Setting the path starts preparation, which is reported to the prepared listener
                // set in onCreate.
                videoView1.setVideoPath(PrefsHelper.load("VIDEO_PATH_1", FourVideosActivity.this));
                // Marks the new video as playing so its refresh loop can run.
                playState1 = 0;
            }
        });

    }

    public void setupVideoView2() {

        // Slot 2's container; the steps below match setupVideoView1.
        final RelativeLayout videoLayout2 = findViewById(R.id.video_layout_2);

        videoLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                videoLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = videoLayout2.getMeasuredWidth();
                int height = videoLayout2.getMeasuredHeight();

                // Gives slot 2's video view its container's measured size.
                videoView2.setDimensions(width, height);

                // Loads the path that onActivityResult saved for slot 2.
                videoView2.setVideoPath(PrefsHelper.load("VIDEO_PATH_2", FourVideosActivity.this));
                // Marks the new video as playing so its refresh loop can run.
                playState2 = 0;
            }
        });

    }

    public void setupVideoView3() {

        // Slot 3's container; the steps below match setupVideoView1.
        final RelativeLayout videoLayout3 = findViewById(R.id.video_layout_3);

        videoLayout3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                videoLayout3.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = videoLayout3.getMeasuredWidth();
                int height = videoLayout3.getMeasuredHeight();

                // Gives slot 3's video view its container's measured size.
                videoView3.setDimensions(width, height);

                // Loads the path that onActivityResult saved for slot 3.
                videoView3.setVideoPath(PrefsHelper.load("VIDEO_PATH_3", FourVideosActivity.this));
                // Marks the new video as playing so its refresh loop can run.
                playState3 = 0;
            }
        });

    }

    public void setupVideoView4() {

        // Slot 4's container; the steps below match setupVideoView1.
        final RelativeLayout videoLayout4 = findViewById(R.id.video_layout_4);

        videoLayout4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                videoLayout4.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = videoLayout4.getMeasuredWidth();
                int height = videoLayout4.getMeasuredHeight();

                // Gives slot 4's video view its container's measured size.
                videoView4.setDimensions(width, height);

                // Loads the path that onActivityResult saved for slot 4.
                videoView4.setVideoPath(PrefsHelper.load("VIDEO_PATH_4", FourVideosActivity.this));
                // Marks the new video as playing so its refresh loop can run.
                playState4 = 0;
            }
        });

    }


}
