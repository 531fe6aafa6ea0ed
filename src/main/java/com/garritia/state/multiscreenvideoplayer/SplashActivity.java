/*
 * Shows the splash layout and, after splashDelayMs (15 seconds), opens MSTapToStart_Activity and
 * finishes. The delayed task runs on a Handler created with the activity, and onDestroy clears
 * every pending message, so the task never fires after the splash closes. It also tries to set a
 * vendor-specific dark status bar flag through reflection.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SplashActivity extends Activity {

    int splashDelayMs = 15000;
    int shortDelayMs = 3000;
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplashScreen();

        setStatusBarDarkMode(this,true);
    }

    private void showSplashScreen() {
        setContentView(R.layout.activity_splash);
        splashHandler.postDelayed(new OpenMainTask(), splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early cancels the pending tap-to-start screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openTapToStart() {
        startActivity(new Intent(SplashActivity.this, MSTapToStart_Activity.class));
        // Finishing takes the splash off the back stack, so going back from the next screen does
        // not return here.
        finish();
    }

    class OpenMainTask implements  Runnable {
        @Override
        public void run() {
            openTapToStart();
        }
    }

    /**
     * Looks up a window flag and a setExtraFlags method by reflection and passes the same flag as
     * the mask, so darkmode false clears it. Any lookup or call failure is caught and returns
     * false.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode)
    {
        boolean result = true;
        Class clazz = activity.getWindow().getClass();


        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        }
        catch(Exception e){
            e.printStackTrace();
            result=false;
        }


        return  result;
    }

}
