/*
 * Robolectric tests of the exit screen, MSAdViewExitActivity. They check which promoted apps its
 * grid shows, whether that list comes from the cache or from a fetch, and what its store, back,
 * privacy, exit and system-back controls do. Each test points AppConfig.adServiceUrl at its own
 * PromoServer or Recorder before any screen is built, so the first load already talks to it. The
 * cached list lives in AppInfo's second-ads list, which the tests read directly to see whether a
 * fetch stored its result.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garritia.state.multiscreenvideoplayer.MSTapToStart_Activity.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import promo.PromoServer;
import unnamed.AppConfig;

import static android.os.Looper.getMainLooper;
import static com.garritia.state.multiscreenvideoplayer.TapToStartSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Only the first test sets server and only the middle two set recorder; tearDown passes both
     * fields on, so an unset one reaches stopServers as null.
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
     * Builds the exit screen straight through create, start and resume, then drains before
     * returning, so callers read the grid only after that step.
     */
    private MSAdViewExitActivity launchExit() throws InterruptedException {
        MSAdViewExitActivity exit = Robolectric.buildActivity(MSAdViewExitActivity.class).setup().get();
        drain();
        return exit;
    }

    @Test
    public void exitScreenShowsTheCachedAppsAndItsControlsWork() throws Exception {
        // The test serves a copy of the stub list from the temporary folder, so it can overwrite
        // the copy below and leave the stub file as it is.
        File data = new File(tmp.getRoot(), "apps.json");
        Files.copy(Paths.get("stubs/host/promo/apps.json"), data.toPath());
        server = new PromoServer(data);
        AppConfig.adServiceUrl = server.serviceUrl();
        // The tap-to-start screen is built and drained first, so its load fills the cache that the
        // exit screen reads later.
        MSTapToStart_Activity tap = Robolectric.buildActivity(MSTapToStart_Activity.class).setup().get();
        drain();
        // From now on a fetch would add another app: the exit screen must show the cached list.
        Files.write(data.toPath(), ("[{\"app_name\":\"Other\",\"package_name\":\"o.p\","
                + "\"app_icon\":\"icons/notes.png\",\"app_desc\":\"d\"}]").getBytes(StandardCharsets.UTF_8));
        // Clearing first makes getNextStartedActivity return the intent started by back, not one
        // left over from setup.
        shadowOf(tap).clearNextStartedActivities();
        tap.onBackPressed();
        MSAdViewExitActivity exit = start(shadowOf(tap).getNextStartedActivity(), MSAdViewExitActivity.class);
        drain();

        RecyclerView grid = exit.findViewById(R.id.grid_view);
        // These names are the stub file's apps, not "Other" from the rewritten file, which shows
        // that no new fetch fed the grid.
        assertEquals(Arrays.asList("Quick Notes", "Sky Weather", "Pocket Torch"), names(grid));

        // The third child is Pocket Torch. Its tap opens the market URL for that package and
        // reports one click carrying this app's package, the clicked package and adtype 2.
        Intent store = clickOpens(grid.getChildAt(2));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.pockettorch", store.getDataString());
        drain();
        assertEquals(1, server.clicks.size());
        Map<String, String> click = server.clicks.get(0);
        assertEquals(PKG, click.get("frompackagename"));
        assertEquals("com.example.pockettorch", click.get("clickedpackagename"));
        assertEquals("2", click.get("adtype"));

        // The back button must set FLAG_ACTIVITY_CLEAR_TOP, tested by masking that bit, and lead
        // to a tap-to-start screen that has its start button.
        Intent back = clickOpens(exit.findViewById(R.id.back_button));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNotNull(start(back, MSTapToStart_Activity.class).findViewById(R.id.start_button_ms));
        drain();

        TextView link = exit.findViewById(R.id.view_privacy_link);
        assertEquals("Privacy Policy", link.getText().toString());
        start(clickOpens(link), MSPrivacyPolicyActivity.class);

        // System back is swallowed: after clearing, nothing is started and the screen does not
        // finish.
        shadowOf(exit).clearNextStartedActivities();
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());

        // Exit starts no activity. Instead its last broadcast is ACTION_CLOSE, and both this
        // screen and the earlier tap-to-start screen end up finishing.
        assertNull(clickOpens(exit.findViewById(R.id.exit_button)));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
        assertTrue(exit.isFinishing());
        assertTrue(tap.isFinishing());
    }

    @Test
    public void emptyCacheFetchesAllAdsOnceAndKeepsThemForTheNextVisit() throws Exception {
        // The reply has success 1 and two apps whose icons are file URLs.
        recorder = new Recorder("{\"success\":1,\"data\":["
                + "{\"app_name\":\"A\",\"package_name\":\"a.a\",\"app_icon\":\"file:///none.png\",\"app_desc\":\"d\"},"
                + "{\"app_name\":\"B\",\"package_name\":\"b.b\",\"app_icon\":\"file:///none.png\",\"app_desc\":\"d\"}]}");
        AppConfig.adServiceUrl = recorder.url();

        // With an empty cache, the first visit makes exactly one post, to getalladsnew.php with
        // this package, and stores both apps.
        MSAdViewExitActivity exit = launchExit();
        assertEquals(Arrays.asList("A", "B"), names((RecyclerView) exit.findViewById(R.id.grid_view)));
        assertEquals(Collections.singletonList("getalladsnew.php packagename=" + PKG), recorder.posts);
        assertEquals(2, AppInfo.getSecondAds().size());

        // A second visit shows the same two apps while the post count stays at 1, so the stored
        // list is used instead of a new fetch.
        MSAdViewExitActivity again = launchExit();
        assertEquals(Arrays.asList("A", "B"), names((RecyclerView) again.findViewById(R.id.grid_view)));
        assertEquals(1, recorder.posts.size());
    }

    @Test
    public void noAppsShowWhenTheReplyIsNotSuccessOrThereIsNoServer() throws Exception {
        // The reply has success 0 but a non-empty data array. The post is still made, yet the grid
        // gets no adapter and nothing is cached.
        recorder = new Recorder("{\"success\":0,\"data\":[{\"app_name\":\"A\",\"package_name\":\"a.a\","
                + "\"app_icon\":\"file:///none.png\",\"app_desc\":\"d\"}]}");
        AppConfig.adServiceUrl = recorder.url();
        RecyclerView grid = launchExit().findViewById(R.id.grid_view);
        assertEquals(1, recorder.posts.size());
        assertNull(grid.getAdapter());
        assertTrue(AppInfo.getSecondAds().isEmpty());

        // With the recorder's server stopped, the next visit's request cannot be answered, and the
        // grid again has no adapter and no children.
        recorder.server.stop(0);
        grid = launchExit().findViewById(R.id.grid_view);
        assertNull(grid.getAdapter());
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void storeTapWithoutMarketAppOpensTheWebStore() throws Exception {
        // The cache is seeded directly with one app, so the screen shows it without fetching.
        AppInfo app = new AppInfo();
        app.setName("A");
        app.setPackageName("a.a");
        app.setIconUrl("file:///none.png");
        AppInfo.setSecondAds(new ArrayList<AppInfo>(Collections.singletonList(app)));
        String web = "https://play.google.com/store/apps/details?id=a.a";
        // With checkActivities on, an intent that nothing resolves cannot start. Only the https
        // store URL is registered, so the tap must fall back to that web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());

        RecyclerView grid = launchExit().findViewById(R.id.grid_view);
        assertEquals(web, clickOpens(grid.getChildAt(0)).getDataString());
    }
}
