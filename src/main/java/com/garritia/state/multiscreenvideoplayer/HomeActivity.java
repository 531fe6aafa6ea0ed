/*
 * Home screen where the user picks one, two or four videos, which then opens a media picker for
 * that count and sends the picked paths to the matching player screen. Each button listener sets
 * pickMode and starts the picker with request code 1. onActivityResult combines pickMode with the
 * static GalleryResultState.source to decide where the paths come from, copies them into static
 * AppConstants fields, saves them through PrefsHelper and starts the player. Every player launch
 * goes through showAdThenFinish, which uses the interstitial requested in onCreate. A banner ad
 * loads on the same screen, and the status bar icon mode is set by reflection.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.Multiscreen.multiple_media_picker.Gallery;
import com.Multiscreen.multiple_media_picker.OpenGallery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.GalleryResultState;
import unnamed.PrefsHelper;

public class HomeActivity extends Activity {

    ImageView selectOneButton, selectTwoButton, selectFourButton;
    Animation clickAnimation;
    Typeface titleTypeface;
    Typeface textTypeface;
    String selectedFeature = "";
    boolean pendingFlag = false;
    /**
     * Created in createInterstitialAd and reused for every load and show; showAdThenFinish expects
     * onCreate to have created it already.
     */
    InterstitialAd interstitialAd;

    private AdView adView;
    /**
     * The listener's onAdClosed() override calls loadAdRequest, so a new request goes out on this same
     * instance each time that callback fires.
     */
    private InterstitialAd createInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_unit_id));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadAdRequest();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only calls through to super, so no retry is made; isLoaded() then
                // stays false and showAdThenFinish finishes directly.
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                Log.e("Admob ad","adloaded");

            }

            @Override
            public void onAdOpened() {
            }
        });

        return interstitialAd;
    }
    private void loadAdRequest() {
        // Each call builds a fresh AdRequest; isLoaded() in showAdThenFinish is true only after
        // one of these requests has completed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * finish() runs only when interstitialAd.isLoaded() returns false. When it returns true, show()
     * is called and this activity is not finished here.
     */
    public void showAdThenFinish() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }




    private void clearSelection() {
    }

    /**
     * Holds the last picker result for the two- and four-video branches; the one-video branch
     * reads data directly.
     */
    Intent resultIntent;
    // 1 = one video, 2 = two videos, 3 = four videos
    int pickMode = 0;



    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome);
        // Without this restore pickMode would be back to 0, onActivityResult would match none of
        // its branches, and the picked videos would be ignored.
        if (savedInstanceState != null) {
            pickMode = savedInstanceState.getInt("pickMode");
        }

        // Requested up front so that isLoaded() can already be true by the time the picker
        // returns.
        interstitialAd = createInterstitialAd();
        loadAdRequest();

        //AdMob Ad Banner Load
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses its own AdRequest and loads independently of the interstitial.
        adView.loadAd(adRequest);


        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.clickanim);
        titleTypeface = Typeface.createFromAsset(getAssets(), AppConstants.titleFontPath);
        textTypeface = Typeface.createFromAsset(getAssets(), AppConstants.textFontPath);
        selectOneButton = (ImageView)findViewById(R.id.one_button);
        selectTwoButton = (ImageView)findViewById(R.id.two_button);
        selectFourButton = (ImageView)findViewById(R.id.four_button);

        selectOneButton.setOnClickListener(new OneVideoClickListener());
        selectTwoButton.setOnClickListener(new TwoVideoClickListener());
        selectFourButton.setOnClickListener(new FourVideoClickListener());

        // The return value is ignored; if the reflective lookup fails, only a stack trace is
        // printed and the status bar is left as it was.
        HomeActivity.setStatusBarDarkMode(HomeActivity.this,true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is never checked; whether a pick happened is read only from
        // GalleryResultState.source. The single catch turns a null data intent or too few paths
        // (IndexOutOfBoundsException) into a printed stack trace, and no screen opens.
        try {
            // pickMode is set by the button listeners just before the picker starts, and kept in
            // the saved state if the activity is recreated while the picker is open.
            if (pickMode == 1) {
                if (requestCode == 1) {

                    // A source of "Back", or any value other than "Gallery" and
                    // "OpenGallery", opens nothing. A null value throws here and is caught below.
                    if (!GalleryResultState.source.equals("Back")) {
                        if (GalleryResultState.source.equals("Gallery")) {
                            // The Gallery picker returns its selection as the "result" string
                            // list; only the first entry is used, e.g. ["/sdcard/a.mp4"] makes
                            // singleVideoPath "/sdcard/a.mp4".
                            ArrayList<String> paths = data.getStringArrayListExtra(
                                    "result");


                            AppConstants.singleVideoPath = paths.get(0);

                            // Each video count uses its own preference keys: VIDEO_PATH here,
                            // VIDEO_PATH1/VIDEO_PATH2 for two, VIDEO_PATH_1 to VIDEO_PATH_4 for
                            // four; code that reads them back must use the same spellings.
                            PrefsHelper.save("VIDEO_PATH", AppConstants.singleVideoPath, this);
                            Intent loadintent = new Intent(HomeActivity.this, SingleVideoActivity.class);
                            // The player starts before showAdThenFinish, so this activity stays in
                            // the back stack only when an interstitial was shown instead of
                            // finish().
                            startActivity(loadintent);
                            showAdThenFinish();


                        }
                        else if (GalleryResultState.source.equals("OpenGallery")) {


                            // In the OpenGallery case the paths come from the static
                            // OpenGallery.selectedPaths list, not from the result intent.
                            AppConstants.singleVideoPath = OpenGallery.selectedPaths.get(0);

                            PrefsHelper.save("VIDEO_PATH", AppConstants.singleVideoPath, this);
                            Intent loadintent = new Intent(HomeActivity.this, SingleVideoActivity.class);
                            startActivity(loadintent);
                            showAdThenFinish();


                        }
                    }

                }
            } else if (pickMode == 2) {
                if (requestCode == 1) {
                    // A null data is stored as well and then fails at the getStringArrayListExtra
                    // call below, which the outer catch handles.
                    resultIntent = data;

                    if (!GalleryResultState.source.equals("Back")) {
                        if (GalleryResultState.source.equals("Gallery")) {
                            ArrayList<String> paths = resultIntent.getStringArrayListExtra(
                                    "result");

                            // Paths are taken by position; with only one entry paths.get(1) throws
                            // after doubleVideoPath1 has already been overwritten, so nothing is
                            // saved and no screen opens.
                            AppConstants.doubleVideoPath1 = paths.get(0);

                            AppConstants.doubleVideoPath2 = paths.get(1);

                            PrefsHelper.save("VIDEO_PATH1", AppConstants.doubleVideoPath1, this);
                            PrefsHelper.save("VIDEO_PATH2", AppConstants.doubleVideoPath2, this);

                            openDoubleVideoScreen();

                        }
                        else if (GalleryResultState.source.equals("OpenGallery")) {



                            AppConstants.doubleVideoPath1 = OpenGallery.selectedPaths.get(0);
                            AppConstants.doubleVideoPath2 = OpenGallery.selectedPaths.get(1);

                            PrefsHelper.save("VIDEO_PATH1", AppConstants.doubleVideoPath1, this);
                            PrefsHelper.save("VIDEO_PATH2", AppConstants.doubleVideoPath2, this);

                            openDoubleVideoScreen();

                        }
                    }

                }
            } else if (pickMode == 3) {
                if (requestCode == 1) {
                    resultIntent = data;
                    if (!GalleryResultState.source.equals("Back")) {
                        if (GalleryResultState.source.equals("Gallery")) {
                            ArrayList<String> paths = resultIntent.getStringArrayListExtra(
                                    "result");

                            // Selection order maps straight to the four fields, e.g. [a, b, c, d]
                            // gives fourVideoPath1 = a through fourVideoPath4 = d; a shorter list
                            // throws at the first missing index.
                            AppConstants.fourVideoPath1 = paths.get(0);
                            AppConstants.fourVideoPath2 = paths.get(1);
                            AppConstants.fourVideoPath3 = paths.get(2);
                            AppConstants.fourVideoPath4 = paths.get(3);

                            PrefsHelper.save("VIDEO_PATH_1", AppConstants.fourVideoPath1, this);
                            PrefsHelper.save("VIDEO_PATH_2", AppConstants.fourVideoPath2, this);
                            PrefsHelper.save("VIDEO_PATH_3", AppConstants.fourVideoPath3, this);
                            PrefsHelper.save("VIDEO_PATH_4", AppConstants.fourVideoPath4, this);

                            openFourVideoScreen();

                        }
                        else if (GalleryResultState.source.equals("OpenGallery")) {



                            AppConstants.fourVideoPath1 = OpenGallery.selectedPaths.get(0);
                            AppConstants.fourVideoPath2 = OpenGallery.selectedPaths.get(1);
                            AppConstants.fourVideoPath3 = OpenGallery.selectedPaths.get(2);
                            AppConstants.fourVideoPath4 = OpenGallery.selectedPaths.get(3);

                            PrefsHelper.save("VIDEO_PATH_1", AppConstants.fourVideoPath1, this);
                            PrefsHelper.save("VIDEO_PATH_2", AppConstants.fourVideoPath2, this);
                            PrefsHelper.save("VIDEO_PATH_3", AppConstants.fourVideoPath3, this);
                            PrefsHelper.save("VIDEO_PATH_4", AppConstants.fourVideoPath4, this);

                            openFourVideoScreen();

                        }

                    }

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Shared by both two-video branches: the player is started first, then the interstitial is
     * shown or this activity finishes.
     */
    private void openDoubleVideoScreen() {
        Intent intent = new Intent(HomeActivity.this, DoubleVideosActivity.class);
        startActivity(intent);
        showAdThenFinish();

    }

    /**
     * Same order as openDoubleVideoScreen, used by both four-video branches.
     */
    private void openFourVideoScreen() {
        Intent intent = new Intent(HomeActivity.this, FourVideosActivity.class);
        startActivity(intent);
        showAdThenFinish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "pickMode" key that onCreate reads, so the choice survives recreation
        // while the picker is in front.
        outState.putInt("pickMode", pickMode);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

     class OneVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.startAnimation(clickAnimation);
            
            
            // pickMode has to be set before startActivityForResult so the result takes the
            // one-video branch; maxSelection 1 matches the single index read there.
            pickMode = 1;
            Intent intent;
            intent = new Intent(HomeActivity.this, Gallery.class);
            intent.putExtra("title", "Select 1 media");
            intent.putExtra("mode", 3);
            intent.putExtra("maxSelection", 1);
            // Request code 1 is the only code onActivityResult accepts; all three listeners share
            // it, and pickMode tells them apart.
            startActivityForResult(intent, 1);
        }
    }

     class TwoVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelection();
            v.startAnimation(clickAnimation);
            selectedFeature = "twovideo";
            pickMode = 2;
            Intent intent;
            intent = new Intent(HomeActivity.this, Gallery.class);
            intent.putExtra("title", "Select 2 media");
            intent.putExtra("mode", 3);
            // maxSelection 2 matches the two indexes read when pickMode is 2.
            intent.putExtra("maxSelection", 2);
            startActivityForResult(intent, 1);
        }
    }

     class FourVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelection();
            v.startAnimation(clickAnimation);
            selectedFeature = "fourvideo";
            pickMode = 3;
            Intent intent;
            intent = new Intent(HomeActivity.this, Gallery.class);
            intent.putExtra("title", "Select 4 media");
            intent.putExtra("mode", 3);
            // maxSelection 4 matches the four indexes copied into fourVideoPath1 to
            // fourVideoPath4.
            intent.putExtra("maxSelection", 4);
            startActivityForResult(intent, 1);
        }
    }

    //Statusbar dark Icon Code (MIUI only)
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        // Returns true only if every reflective step succeeds; when
        // android.view.MiuiWindowManager$LayoutParams is missing, Class.forName throws, the trace
        // is printed and false is returned.
        boolean foundIt = false;
        Window window = activity.getWindow();
        Class<?> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored; the flag's int value
            // is read at run time.
            int darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags(int, int) is looked up on the window's runtime class, not on Window.
            Method setExtraFlags = clazz.getMethod("setExtraFlags",int.class,int.class);
            // With darkmode true the call is setExtraFlags(flag, flag); with false it is
            // setExtraFlags(0, flag), so the second argument is always the flag itself.
            setExtraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            foundIt = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foundIt;
    }
}
