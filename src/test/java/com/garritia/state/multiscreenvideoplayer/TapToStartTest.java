/*
 * Robolectric tests of the tap-to-start screen. They cover the start button's storage request and
 * its route to the home screen, the toasts shown for permission answers, the promo grid filled
 * from a local promo server, the click and install reports posted back to it, and the back
 * button's route to the exit screen. Each test launches the screen and drains its background
 * fetches before making checks. A test points the service setting at a PromoServer or a Recorder,
 * and tearDown stops whichever one was made after the last background work has ended.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import promo.PromoServer;
import unnamed.AppConfig;

import static android.os.Looper.getMainLooper;
import static com.garritia.state.multiscreenvideoplayer.TapToStartSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TapToStartTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * At most one of these two fields is set in a test; stopServers skips a field that is still
     * null.
     */
    private PromoServer server;
    private Recorder recorder;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        stopServers(server, recorder);
    }

    /**
     * Draining after setup means the fetch tasks and their onPostExecute have run, so the grid's
     * presence can be checked right away.
     */
    private MSTapToStart_Activity launch() throws InterruptedException {
        MSTapToStart_Activity activity = Robolectric.buildActivity(MSTapToStart_Activity.class).setup().get();
        drain();
        return activity;
    }

    /**
     * Must run before launch(), because the screen reads the service URL when it starts its
     * fetches.
     */
    private void servePromoApps() throws Exception {
        server = new PromoServer(new File("stubs/host/promo/apps.json"));
        AppConfig.adServiceUrl = server.serviceUrl();
    }

    @Test
    public void startButtonAsksStoragePermissionOpensHomeAndShowsStartAppAd() throws Exception {
        MSTapToStart_Activity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        // clickOpens clears earlier started intents, so the intent it returns comes from this
        // click alone.
        Intent home = clickOpens(activity.findViewById(R.id.start_button_ms));

        // Without the storage grant, the click asks for that one permission with request code 1
        // and still opens the home screen.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE}, asked.requestedPermissions);
        assertEquals(1, asked.requestCode);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNotNull(start(home, HomeActivity.class).findViewById(R.id.one_button));
        // The ad show is logged exactly once, under the calling activity's simple name.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals("showAd MSTapToStart_Activity", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }

    @Test
    public void permissionAnswersShowTheirToastAndGrantedStorageIsNotAskedFor() throws Exception {
        // With storage granted up front, the click opens home and asks for nothing.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(WRITE, Manifest.permission.CAMERA);
        MSTapToStart_Activity activity = launch();
        assertNotNull(clickOpens(activity.findViewById(R.id.start_button_ms)));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        int g = PackageManager.PERMISSION_GRANTED;
        int d = PackageManager.PERMISSION_DENIED;
        // Five answer sets, each with its expected toast: one grant or two grants give Granted,
        // while a grant with a denial, a single denial, or an empty result array all give Denied.
        int[][] answers = {{g}, {g, g}, {g, d}, {d}, {}};
        String[] toasts = {"Permission Granted.", "Permission Granted.", "Permission Denied.",
                "Permission Denied.", "Permission Denied."};
        for (int i = 0; i < answers.length; i++) {
            activity.onRequestPermissionsResult(1, new String[]{WRITE, Manifest.permission.CAMERA}, answers[i]);
            shadowOf(getMainLooper()).idle();
            assertEquals("answer " + i, toasts[i], ShadowToast.getTextOfLatestToast());
        }
        int shown = ShadowToast.shownToastCount();
        // A request code other than 1 must show no toast, so the toast count stays the same.
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{g});
        assertEquals("other request codes show nothing", shown, ShadowToast.shownToastCount());
    }

    @Test
    public void promoGridShowsServerAppsAndOpensStorePrivacyAndMoreApps() throws Exception {
        servePromoApps();
        MSTapToStart_Activity activity = launch();

        RecyclerView grid = activity.findViewById(R.id.appgrid);
        ViewGroup banner = activity.findViewById(R.id.banner_container_rl);
        assertSame(banner, grid.getParent().getParent());
        // The two twelve-app fetches and the all-apps fetch together add one grid wrapper, which
        // is the banner's last child.
        assertSame("one grid for the three fetches", grid.getParent(), banner.getChildAt(banner.getChildCount() - 1));
        assertEquals(Arrays.asList("Quick Notes", "Sky Weather", "Pocket Torch"), names(grid));
        // Waits for icon loads, in at most 150 rounds of 100 ms.
        awaitIcons(grid);

        Intent store = clickOpens(grid.getChildAt(1));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.skyweather", store.getDataString());
        // The click report is posted in the background, so its tasks are drained before the
        // server's record is read.
        drain();
        assertEquals(1, server.clicks.size());
        Map<String, String> click = server.clicks.get(0);
        assertEquals(PKG, click.get("frompackagename"));
        assertEquals("com.example.skyweather", click.get("clickedpackagename"));
        assertEquals("1", click.get("adtype"));

        TextView policy = activity.findViewById(R.id.policy_text);
        // The underlined HTML from reset() must show as the bare words.
        assertEquals("Privacy Policy", policy.getText().toString());
        Intent privacy = clickOpens(policy);
        assertTrue((privacy.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        start(privacy, MSPrivacyPolicyActivity.class);

        Intent more = clickOpens(activity.findViewById(R.id.promo_layout));
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(AppConfig.moreAppsUrl), more.getData());
    }

    @Test
    public void promoTapWithoutMarketAppOpensTheWebStore() throws Exception {
        servePromoApps();
        MSTapToStart_Activity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.appgrid);
        String web = "http://play.google.com/store/apps/details?id=com.example.quicknotes";
        // With activity checking on, an intent that no activity resolves cannot start. Only the
        // web store address gets a resolver, so the store link must fall back to that address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());

        assertEquals(web, clickOpens(grid.getChildAt(0)).getDataString());
        drain();
        assertEquals("com.example.quicknotes", server.clicks.get(0).get("clickedpackagename"));
    }

    @Test
    public void fetchesPostThePackageAndGridNeedsSuccessOneWithAppsAndAServer() throws Exception {
        // The reply under the empty key is the default for every page without its own entry.
        String app = "{\"app_name\":\"X\",\"package_name\":\"x.y\",\"app_icon\":\"file:///none.png\",\"app_desc\":\"d\"}";
        // Only the all-apps reply has success 1; the grid shows the first list, which has none.
        recorder = new Recorder("{\"success\":0,\"data\":[" + app + "]}");
        recorder.replies.put("getalladsnew.php", "{\"success\":1,\"data\":[" + app + "]}");
        AppConfig.adServiceUrl = recorder.url();
        MSTapToStart_Activity activity = launch();
        // The first-list reply carries success 0, so no grid is built even though it has an app.
        assertNull(activity.findViewById(R.id.appgrid));
        assertTrue(MSTapToStart_Activity.AppInfo.getSecondAds().isEmpty());
        // Each post sends only the form field packagename with this app's package. Because
        // preferences are fresh, the install report comes first, followed by the two twelve-app
        // fetches and then the all-apps fetch.
        String form = " packagename=" + PKG;
        assertEquals(Arrays.asList("updatedownloadcount.php" + form, "get12adsnew.php" + form,
                "get12adsnew.php" + form, "getalladsnew.php" + form), recorder.posts);

        // Success with an empty list still builds no grid.
        recorder.replies.put("", "{\"success\":1,\"data\":[]}");
        assertNull(launch().findViewById(R.id.appgrid));

        // With the server gone, every fetch fails; launch() must still drain and leave no grid.
        recorder.server.stop(0);
        assertNull(launch().findViewById(R.id.appgrid));
    }

    @Test
    public void installIsReportedOnTheFirstRunOnly() throws Exception {
        servePromoApps();
        MSTapToStart_Activity activity = launch();
        assertEquals(1, server.installs.size());
        assertEquals(PKG, server.installs.get(0).get("packagename"));
        // The install flag is stored in preferences named after the package, and the second launch
        // reads it and posts no report.
        assertTrue(activity.getSharedPreferences(PKG, 0).getBoolean("install_pref_infius", false));

        launch();
        assertEquals(1, server.installs.size());
    }

    @Test
    public void backOpensTheExitScreenWhoseExitFinishesTapToStart() throws Exception {
        MSTapToStart_Activity activity = launch();
        shadowOf(activity).clearNextStartedActivities();

        activity.onBackPressed();
        MSAdViewExitActivity exit = start(shadowOf(activity).getNextStartedActivity(), MSAdViewExitActivity.class);
        // Back opens the exit screen but leaves tap-to-start running.
        assertFalse(activity.isFinishing());

        View exitButton = exit.findViewById(R.id.exit_button);
        exitButton.performClick();
        // Idling runs whatever the exit click posts to the main looper before tap-to-start's state
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
