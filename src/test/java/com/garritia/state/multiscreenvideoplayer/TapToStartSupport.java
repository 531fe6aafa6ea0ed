package com.garritia.state.multiscreenvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.squareup.picasso.Picasso;

import promo.PromoServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tap-to-start, exit and privacy screen tests. */
final class TapToStartSupport {

    static final String PKG = "com.garritia.state.multiscreenvideoplayer";

    private TapToStartSupport() {
    }

    /** Puts back the static settings and promo caches that the screens read. */
    static void reset() throws IOException {
        AppConfig.showAds = true;
        AppConfig.adServiceUrl = deadUrl();
        AppConfig.policyHtml = "<u>Privacy Policy</u>";
        AppConfig.privacyLinkHtml = "<u>Privacy Policy</u>";
        AppConfig.moreAppsUrl = "market://search?q=video player";
        AppConfig.privacyPolicyUrl = "https://ads.example/privacy_policy.html";
        MSTapToStart_Activity.AppInfo.setFirstAds(new ArrayList<MSTapToStart_Activity.AppInfo>());
        MSTapToStart_Activity.AppInfo.setSecondAds(new ArrayList<MSTapToStart_Activity.AppInfo>());
        MSTapToStart_Activity.AppInfo.setAllAds(new ArrayList<MSTapToStart_Activity.AppInfo>());
        // The icon loader is a singleton tied to the first test's application and loopers.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** A service URL on a loopback port where nothing listens. */
    static String deadUrl() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        return "http://127.0.0.1:" + port + "/svc/";
    }

    /** Waits until the AsyncTasks queued so far have run, then runs their onPostExecute. */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("background tasks did not end", done.await(30, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the screens' background work end, then stops the servers a test started. */
    static void stopServers(PromoServer server, Recorder recorder) throws InterruptedException {
        drain();
        if (server != null) {
            server.stop();
        }
        if (recorder != null) {
            recorder.server.stop(0);
        }
    }

    /** Starts the activity that an intent of the app names, as Android would. */
    static <T extends Activity> T start(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks a view and returns the activity intent that the click started (null if none). */
    static Intent clickOpens(View view) {
        Activity activity = (Activity) view.getContext();
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The app names that the grid's item views show. */
    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    /** Waits (bounded) until every item view of the grid shows its icon. */
    static void awaitIcons(RecyclerView grid) throws InterruptedException {
        for (int round = 0; round < 150; round++) {
            boolean all = grid.getChildCount() > 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                all &= ((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() != null;
            }
            if (all) {
                return;
            }
            // Picasso batches its results with delayed messages, which run on the looper clock.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("icons not shown");
    }

    /** A promo service that records "page body" of each post; replies by page, else under "". */
    static final class Recorder {
        final HttpServer server;
        final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
        final Map<String, String> replies = new ConcurrentHashMap<String, String>();

        Recorder(String reply) throws IOException {
            replies.put("", reply);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/svc/", this::handle);
            server.start();
        }

        String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/";
        }

        private void handle(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String page = exchange.getRequestURI().getPath().substring(5);
            posts.add(page + " " + body.toString("UTF-8"));
            byte[] out = (replies.containsKey(page) ? replies.get(page) : replies.get("")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        }
    }
}
