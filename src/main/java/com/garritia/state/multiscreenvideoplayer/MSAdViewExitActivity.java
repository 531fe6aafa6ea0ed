/*
 * Exit screen that shows apps from a remote ad service in a three-column grid, with exit,
 * back-to-start and privacy-policy actions. setupViews first tries the list cached in
 * AppInfo.getSecondAds. If that list is empty, FetchAdsTask runs fetchAds off the main thread to
 * fill the cache from the service's JSON, then calls populateGrid on the main thread, which
 * rereads the cache and builds the grid. Tapping an app starts ReportClickTask, which posts the
 * click to the service, and opens the app's store page. The hardware Back key is ignored, so the
 * screen can be left only through its buttons or the privacy link.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garritia.state.multiscreenvideoplayer.MSTapToStart_Activity.AppInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppViewHolder;
import unnamed.ItemClickSupport;

/**
 * Ad view and exit activity
 */
public class MSAdViewExitActivity extends Activity implements OnClickListener {

    Button closeButton;
    Button backToStartButton;
    RecyclerView appGrid;
    /**
     * Replaced by the AppInfo cache in setupViews and again in populateGrid; fetchAds appends to
     * whichever list it holds at that moment.
     */
    ArrayList<AppInfo> adList = new ArrayList<AppInfo>();
    /**
     * Holds the last "success" value from the ad service; fetchAds reads the data array only when
     * it is 1.
     */
    int successFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad_view_and_exit);
        // Must be set before setupViews, because the click handlers, the adapter and both HTTP
        // requests use it.
        context = this;
        setupViews();
    }

    private Context context;

    private void setupViews() {
        privacyLinkView = (TextView) findViewById(R.id.view_privacy_link);
        Spanned myHtmlString = Html.fromHtml(AppConfig.privacyLinkHtml);
        privacyLinkView.setTextColor(Color.WHITE);
        privacyLinkView.setText(myHtmlString);
        privacyLinkView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MSPrivacyPolicyActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        closeButton = (Button) findViewById(R.id.exit_button);
        backToStartButton = (Button) findViewById(R.id.back_button);
        closeButton.setOnClickListener(this);
        backToStartButton.setOnClickListener(this);

        // A non-empty cache from an earlier visit skips the network fetch, and nothing here
        // refreshes the list once it is cached.
        adList = AppInfo.getSecondAds();
        if (adList.size() > 0) {
            populateGrid();
        } else {
            // fetchAds makes a blocking HTTP call, so it runs on the task's background thread;
            // populateGrid follows in onPostExecute.
            new FetchAdsTask().execute();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_button:
                // Any receiver registered for "ACTION_CLOSE" gets the broadcast first;
                // finishAffinity then finishes this activity and the activities below it in the
                // task that share its affinity.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finishAffinity();
                break;
            case R.id.back_button:
                Intent intent = new Intent(context, MSTapToStart_Activity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MSTapToStart_Activity is already in the task,
                // the activities above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    TextView privacyLinkView;

    private void showEmptyState() {
    }

    private void populateGrid() {
        // Rereads the cache instead of using the field, so this works both for a cached list and
        // right after fetchAds; if the fetch added nothing, the grid is never set up.
        adList = AppInfo.getSecondAds();
        boolean hasData = adList.size() > 0;
        if (hasData) {
            appGrid = (RecyclerView) findViewById(R.id.grid_view);
            appGrid.setHasFixedSize(true);
            // While frozen, layout requests and scrolling are held back; setAdapter below lifts
            // the freeze again.
            appGrid.setLayoutFrozen(true);
            GridLayoutManager layoutManager
                    = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            appGrid.setLayoutManager(layoutManager);
            AppAdapter adapter = new AppAdapter(context, adList);
            appGrid.setAdapter(adapter);
            // Taps come through ItemClickSupport rather than the adapter, which passes the adapter
            // position used to index adList.
            ItemClickSupport itemClickSupport = ItemClickSupport.addTo(appGrid);
            itemClickSupport.setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(
                                RecyclerView parent,
                                int position,
                                View view
                        ) {
                            openPlayStore(adList.get(position).getName(), adList.get(position)
                                    .getPackageName());
                        }
                    }
            );
        } else {
            showEmptyState();
        }
    }

    /**
     * Blocking POST to updatedownloadcount.php that sends this app's package, the tapped package
     * and adtype "2"; it runs on ReportClickTask's background thread, and the response is only
     * logged.
     */
    private void reportClick(String clickedPackageName) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(AppConfig.adServiceUrl + "updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        // Sits after the catches, so the connection manager is shut down after success and after a
        // caught protocol or I/O failure alike.
        client.getConnectionManager().shutdown();
    }

    private void openPlayStore(String clickedName, String clickedPackageName) {
        // The report runs in the background and nothing waits for it, so the store opens right
        // away whether or not the report succeeds.
        new ReportClickTask().execute(clickedPackageName);
        try {
            // The market: URI opens a store app if one handles it; otherwise
            // ActivityNotFoundException falls through to the https store page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + clickedPackageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + clickedPackageName)));
        }
    }

    /**
     * Adapter showing the advertised apps in the grid view
     */
    public class AppAdapter extends RecyclerView.Adapter {
        /**
         * The constructor replaces this empty list with the caller's list, which the adapter then
         * reads by position.
         */
        ArrayList<AppInfo> items = new ArrayList<AppInfo>();
        Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((AppViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public AppAdapter(Context context, ArrayList<AppInfo> items) {
            this.items = items;
            this.context = context;
        }

        public AppViewHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item, parent, false);
            return new AppViewHolder(itemView);
        }

        public void bindItem(AppViewHolder holder, int position) {
            AppInfo info = items.get(position);
            // Picasso loads the icon from its URL asynchronously into the holder's iconView, so
            // binding does not wait for the download.
            Picasso.with(MSAdViewExitActivity.this.context)
                    .load(info.getIconUrl())
                    .into(holder.iconView);
            holder.nameView.setText(info.getName());
            // setTextSize(float) takes scaled pixels, so names are drawn at 12sp.
            holder.nameView.setTextSize(12.0f);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Blocking POST to getalladsnew.php with this app's package name. It expects JSON such as
     * {"success":1,"data":[{app_name, app_desc, package_name, app_icon}, ...]} and appends one
     * AppInfo per entry.
     */
    private void fetchAds() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(AppConfig.adServiceUrl + "getalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject json = new JSONObject(result);
            successFlag = json.getInt("success");
            if (successFlag == 1) {
                JSONArray dataArray = json.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    String name = object.getString("app_name");
                    // The value is discarded, but a missing app_desc still throws JSONException
                    // and ends the loop, just as the other keys do.
                    object.getString("app_desc");
                    String packageName = object.getString("package_name");
                    String iconUrl = object.getString("app_icon");
                    AppInfo info = new AppInfo();
                    info.setName(name);
                    info.setPackageName(packageName);
                    info.setIconUrl(iconUrl);
                    adList.add(info);
                    // The cache is updated after each entry, so a failure at entry 3 of 5 leaves
                    // entries 1 and 2 cached, and populateGrid shows them.
                    AppInfo.setSecondAds(adList);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
        client.getConnectionManager().shutdown();
    }

    class FetchAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, which populateGrid needs because it touches views.
            populateGrid();
        }
    }

    class ReportClickTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the package name that openPlayStore passed to execute.
            reportClick(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
