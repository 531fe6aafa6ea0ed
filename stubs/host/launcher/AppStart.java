/*
 * The start: plays Android's part for the app under Robolectric, the app's host here. It starts
 * the promo server stand-in on 127.0.0.1 and points the app's service setting at it, starts the
 * launcher activity as the launcher does, lets the splash time pass on Robolectric's clock, starts
 * the screen the splash opens, and prints that screen and the texts it shows once its promo apps
 * have loaded. Run it with the start command in README.md.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import promo.PromoServer;
import unnamed.AppConfig;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PromoServer server = new PromoServer(new File("stubs/host/promo/apps.json"));
        AppConfig.adServiceUrl = server.serviceUrl();

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());

        shadowOf(splash.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        // The promo apps come from the server on background threads; wait for the grid.
        for (int i = 0; i < 100 && screen.findViewById(com.garritia.state.multiscreenvideoplayer.R.id.appgrid) == null; i++) {
            Thread.sleep(100);
            shadowOf(screen.getMainLooper()).idle();
        }
        shadowOf(screen.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ", showing:");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
