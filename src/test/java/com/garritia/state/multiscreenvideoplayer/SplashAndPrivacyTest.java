/*
 * Robolectric tests that check the splash screen and the privacy page. The splash shows the app
 * name in a linear layout, opens the tap-to-start screen after fifteen seconds on the looper clock
 * and finishes, and it opens nothing if it is left before then. The privacy page loads the
 * configured policy URL under a wait dialog. Its web client shows load errors in an alert and
 * keeps followed links in the same view. Each test starts from the static settings that reset()
 * puts back and ends by draining background tasks.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppConfig;

import static android.os.Looper.getMainLooper;
import static com.garritia.state.multiscreenvideoplayer.TapToStartSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAndPrivacyTest {

    @Before
    public void setUp() throws Exception {
        // Settings and promo lists are static and outlive a test, so every test starts from the
        // same values, with an ad service URL on a port where nothing listens.
        reset();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the AsyncTasks queued so far and runs their results on the main looper, so one
        // test's background work cannot land in the next test.
        drain();
    }

    @Test
    public void splashShowsItsLayoutThenOpensTapToStartAfter15SecondsAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(PKG);
        // The uptime readings around start() bound the moment onCreate posts its delayed start,
        // and the two idle steps below are measured from them.
        long before = SystemClock.uptimeMillis();
        SplashActivity splash = start(launch, SplashActivity.class);
        long after = SystemClock.uptimeMillis();
        // The content frame's first child is the root of the layout the splash set, and its first
        // child is the title text.
        ViewGroup content = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof LinearLayout);
        assertEquals(splash.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());

        ShadowLooper main = shadowOf(getMainLooper());
        // The delay starts in onCreate, somewhere between before and after on the looper's clock.
        main.idleFor(before + 14999 - after, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Idling on to after+15000 passes every possible post time plus 15000; in the case above
        // the clock ends at 15130.
        main.idleFor(after + 15000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // start() first checks that the intent names the tap-to-start class, then builds that
        // activity.
        MSTapToStart_Activity tap = start(shadowOf(splash).getNextStartedActivity(), MSTapToStart_Activity.class);
        assertNotNull(tap.findViewById(R.id.start_button_ms));
    }

    @Test
    public void splashLeftEarlyOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down long before its delay ends, and a full fifteen seconds of idling
        // must still start nothing.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void privacyPageLoadsThePolicyUrlUnderAWaitDialogUntilItHasFinished() {
        // Set before the build, because the URL the page loads during setup is compared with this
        // value.
        AppConfig.privacyPolicyUrl = "https://policy.example/p.html";
        MSPrivacyPolicyActivity privacy = Robolectric.buildActivity(MSPrivacyPolicyActivity.class).setup().get();
        WebView view = privacy.findViewById(R.id.privacy_webview);
        assertEquals("https://policy.example/p.html", shadowOf(view).getLastLoadedUrl());

        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertTrue(wait.isShowing());
        assertEquals("Please Wait...", shadowOf(wait).getTitle().toString());

        // The Robolectric WebView fetches no pages, so the client's finish callback is called by
        // hand to end the wait.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://policy.example/p.html");
        assertFalse(wait.isShowing());
    }

    @Test
    public void loadErrorShowsItsDescriptionAndPageLinksStayInTheWebView() {
        MSPrivacyPolicyActivity privacy = Robolectric.buildActivity(MSPrivacyPolicyActivity.class).setup().get();
        WebView view = privacy.findViewById(R.id.privacy_webview);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // The description passed here must come back unchanged as the alert's message.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED",
                AppConfig.privacyPolicyUrl);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal that the button click posts, so isShowing() is read only after
        // it.
        shadowOf(getMainLooper()).idle();
        assertFalse(error.isShowing());

        // Returning true after loading the URL in the same view keeps links to any host inside the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://ads.example/terms.html"));
        assertEquals("https://ads.example/terms.html", shadowOf(view).getLastLoadedUrl());
    }
}
