/*
 * Shows a launch screen whose start button opens HomeActivity and a full-screen StartApp ad, while
 * background tasks post the app's package name to an ad service and build a three-column grid of
 * promoted apps. onCreate sets up banner and interstitial ads when AppConfig.showAds is set and
 * asks for storage and camera permissions. setupViews then registers a receiver for "ACTION_CLOSE"
 * and starts the AsyncTasks. Each fetch task appends parsed entries to one of three lists on a
 * worker thread and mirrors that list into AppInfo's static fields. Back on the main thread, each
 * fetch task calls showAppGrid, which builds the grid at most once. Tapping a grid item reports
 * the click and opens the store page, and back press shows the interstitial or the exit screen.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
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

import unnamed.AdsInitializer;
import unnamed.AppViewHolder;
import unnamed.StartupHelper;
import unnamed.AppConfig;
import unnamed.ItemClickSupport;

public class MSTapToStart_Activity extends Activity
{
	/**
	 * Created in every onCreate, even when ads are off, because onBackPressed calls isLoaded on it
	 * and would otherwise hit a null reference.
	 */
	private InterstitialAd interstitial;
	/**
	 * Registered in setupViews and unregistered in onDestroy, so the two calls stay paired for the
	 * activity's lifetime.
	 */
	private CloseReceiver closeReceiver;
	/**
	 * Set to this in onCreate before the permission check, because hasStoragePermissions reads it.
	 */
	private Context appContext;
	RecyclerView appGrid;
	TextView policyText;
	ImageView startButton;
	/**
	 * Filled on a worker thread by fetchFirstAds; the grid adapter and the item click handler both
	 * index into this same list.
	 */
	ArrayList<AppInfo> firstAds = new ArrayList<AppInfo>();
	ArrayList<AppInfo> secondAds = new ArrayList<AppInfo>();
	ArrayList<AppInfo> allAds = new ArrayList<AppInfo>();
	/**
	 * Shared by all three fetches: each one overwrites it with the "success" value of its own
	 * reply, and showAppGrid reads whatever value was written last.
	 */
	int responseStatus = 0;
	LinearLayout promoLayout;
	/**
	 * Holds the raw body of the latest install or click report; it is only logged.
	 */
	String lastResponse = "";
	/**
	 * Key of the first-run flag in the preferences file named after the package.
	 */
	private static String installPrefKey = "install_pref_infius";
	private Activity hostActivity;

	/**
	 * Called once from onCreate, after the unit id and close listener have been set on the
	 * interstitial.
	 */
	private void loadInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		interstitial.loadAd(adRequest);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before setContentView; Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AdsInitializer.with(this).init();

		setContentView(R.layout.tap_to_start_layout_ms);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		appContext = this;
		hostActivity = this;

		// The condition is strictly greater than LOLLIPOP, so the check starts at API 22; the
		// camera permission is requested together with storage.
		if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP && !hasStoragePermissions())
		{
			askForPermissions();
		}

		interstitial = new InterstitialAd(this);

		// Any exception during ad setup is swallowed, which leaves the interstitial unloaded, so
		// back press then goes straight to the exit screen.
		if(AppConfig.showAds)
		{
			try
			{
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
				//noinspection ResourceType
				((RelativeLayout) findViewById(R.id.banner_container_rl)).addView(adView);
				adView.loadAd(new AdRequest.Builder().build());

				//noinspection ResourceType
				interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
				// Fires after the interstitial shown by onBackPressed is dismissed, moving the
				// user on to the exit screen.
				interstitial.setAdListener(new AdListener()
				{
					@Override
					public void onAdClosed()
					{
						Intent intent = new Intent(appContext, MSAdViewExitActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				loadInterstitial();
			}
			catch (Exception e)
			{
			}
		}

		setupViews();
	}
	private void setupViews()
	{
		this.startButton = (ImageView) findViewById(R.id.start_button_ms);
		// The permission request only opens a dialog and returns at once, so HomeActivity and the
		// StartApp ad start without waiting for the user's answer.
		startButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				requestStoragePermission();
				Intent intent = new Intent(MSTapToStart_Activity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				StartAppAd.showAd(MSTapToStart_Activity.this);
			}
		});
		// Any broadcast with this action finishes this screen through CloseReceiver.
		IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
		closeReceiver = new CloseReceiver();
		registerReceiver(closeReceiver, intentFilter);
		// checkFirstRun returns false only on the launch that sets the flag, so the install report
		// is posted once. The flag is written before the post, so a failed report is not sent
		// again.
		if(!checkFirstRun())
		{
			new ReportInstallTask().execute();
		}

		// On API 11 and later, AsyncTask.execute runs tasks one after another on a single
		// background thread. The three fetches therefore finish in this order, and each one calls
		// showAppGrid when it is done.
		new FetchFirstAdsTask().execute();
		new FetchSecondAdsTask().execute();
		new FetchAllAdsTask().execute();
		StartupHelper.start(appContext);
	}
	/**
	 * Returns true below API 23 or when storage is already granted; otherwise it opens the dialog
	 * with request code 1 and returns false.
	 */
	public boolean requestStoragePermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						1);
				return false;
			}
		}
		return true;
	}
	// Returns whether this is not the first run; marks the first run as done.
	private boolean checkFirstRun()
	{
		SharedPreferences prefs =  appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
		boolean ranBefore = prefs.getBoolean(installPrefKey, false);

		if(!ranBefore)
		{
			// commit writes synchronously, so the flag is stored before this method returns. On a
			// fresh install the read gives false, true is written, and false is returned; the next
			// launch returns true.
			prefs.edit().putBoolean(installPrefKey, true).commit();
		}
		return ranBefore;
	}
	private void onNoAppsToShow()
	{

	}
	private void showAppGrid()
	{
		// Builds the grid at most once, because appGrid stays non-null afterwards. For example, if
		// the first fetch parses success 1 with twelve entries, the grid appears after that task
		// and the later calls skip this block.
		if(responseStatus == 1 && firstAds.size() > 0 && appGrid == null)
		{
			//noinspection ResourceType
			RelativeLayout parent = (RelativeLayout) findViewById(R.id.banner_container_rl);
			LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The grid container is added to the same RelativeLayout that holds the banner.
			View gridContainer = inflater.inflate(R.layout.appgrid_container, null);
			parent.addView(gridContainer);
			policyText = (TextView) gridContainer.findViewById(R.id.policy_text);

			// The policy HTML from AppConfig is shown as styled text, and a tap anywhere on it
			// opens the privacy policy screen.
			Spanned html = Html.fromHtml(AppConfig.policyHtml);
			policyText.setText(html);
			policyText.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(appContext, MSPrivacyPolicyActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			promoLayout = (LinearLayout) gridContainer.findViewById(R.id.promo_layout);
			promoLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// appContext is this activity, so starting the view intent through it needs no
					// new-task flag.
					Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl));
				appContext.startActivity(intent1);
				}
			});
			appGrid = (RecyclerView) gridContainer.findViewById(R.id.appgrid);
			appGrid.setHasFixedSize(true);
			// Freezing the layout stops it from re-laying out or scrolling, and the adapter is
			// bound once to firstAds as it stands now.
			appGrid.setLayoutFrozen(true);
			// Three spans in vertical order: for example, twelve entries fill four rows of three.
			GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
			layoutManager.setOrientation(GridLayoutManager.VERTICAL);
			appGrid.setLayoutManager(layoutManager);
			AppGridAdapter adapter = new AppGridAdapter(appContext, firstAds);
			appGrid.setAdapter(adapter);
			ItemClickSupport.addTo(appGrid).setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
			{
				@Override
				public void onItemClicked(RecyclerView recyclerView, int position, View v)
				{
					// The position indexes firstAds, the same list the adapter draws, so the
					// clicked cell maps to the right package.
					openAppStore(firstAds.get(position).getName(), firstAds.get(position).getPackageName());
				}
			});
		}
		else
		{
			onNoAppsToShow();
		}
	}
	/**
	 * Runs on a worker thread. It posts the form field "packagename" and expects JSON with
	 * "success" and a "data" array of objects holding app_name, package_name and app_icon. Network
	 * and JSON errors are swallowed, and entries parsed before a bad element stay in the list.
	 */
	private void fetchFirstAds()
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.adServiceUrl + "get12adsnew.php");
		ArrayList<BasicNameValuePair> pairs;
		HttpResponse response;
		try
		{
			// The capacity is only a size hint; one pair is added.
			pairs = new ArrayList<BasicNameValuePair>(3);
			pairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			response = client.execute(post);
			String responseString = EntityUtils.toString(response.getEntity());
			Log.i("Response : ", "" + responseString);
			JSONObject jsonObject = new JSONObject(responseString);
			// If "success" is missing, getInt throws JSONException and responseStatus keeps its
			// earlier value.
			responseStatus = jsonObject.getInt("success");

			if(responseStatus == 1)
			{
				JSONArray array = jsonObject.getJSONArray("data");
				for(int i = 0; i < array.length(); i++)
				{
					JSONObject object = array.getJSONObject(i);
					String appName = object.getString("app_name");
					String packageName = object.getString("package_name");
					String iconUrl = object.getString("app_icon");
					AppInfo appInfo = new AppInfo();
					appInfo.setName(appName);
					appInfo.setPackageName(packageName);
					appInfo.setIconUrl(iconUrl);
					firstAds.add(appInfo);
					// Stores a reference to the same list in the static field, so readers of
					// AppInfo.firstAds see later additions.
					AppInfo.setFirstAds(firstAds);
				}
			}
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}
		catch(JSONException j){

		}
		// Runs after the request succeeds or after any of the caught exceptions.
		client.getConnectionManager().shutdown();
	}
	/**
	 * Sends the same request to the same endpoint as fetchFirstAds, but appends to secondAds and
	 * its static mirror.
	 */
	private void fetchSecondAds()
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.adServiceUrl + "get12adsnew.php");
		ArrayList<BasicNameValuePair> pairs;
		HttpResponse response;
		try
		{
			pairs = new ArrayList<BasicNameValuePair>(3);
			pairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			response = client.execute(post);
			String responseString = EntityUtils.toString(response.getEntity());
			Log.i("Response : ", "" + responseString);
			JSONObject jsonObject = new JSONObject(responseString);
			responseStatus = jsonObject.getInt("success");

			if(responseStatus == 1)
			{
				JSONArray array = jsonObject.getJSONArray("data");
				for(int i = 0; i < array.length(); i++)
				{
					JSONObject object = array.getJSONObject(i);
					String appName = object.getString("app_name");
					String packageName = object.getString("package_name");
					String iconUrl = object.getString("app_icon");
					AppInfo appInfo = new AppInfo();
					appInfo.setName(appName);
					appInfo.setPackageName(packageName);
					appInfo.setIconUrl(iconUrl);
					secondAds.add(appInfo);
					AppInfo.setSecondAds(secondAds);
				}
			}
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}
		catch(JSONException j){

		}

		client.getConnectionManager().shutdown();
	}
	/**
	 * Uses the "getalladsnew.php" endpoint and fills allAds in the same way as fetchFirstAds; the
	 * capacity of 11 is only a hint.
	 */
	private void fetchAllAds()
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.adServiceUrl + "getalladsnew.php");
		ArrayList<BasicNameValuePair> pairs;
		HttpResponse response;
		try
		{
			pairs = new ArrayList<BasicNameValuePair>(11);

			pairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			response = client.execute(post);
			String responseString = EntityUtils.toString(response.getEntity());
			Log.i("Response : ", "" + responseString);
			JSONObject jsonObject = new JSONObject(responseString);
			responseStatus = jsonObject.getInt("success");

			if(responseStatus == 1)
			{
				JSONArray array = jsonObject.getJSONArray("data");
				for(int i = 0; i < array.length(); i++)
				{
					JSONObject object = array.getJSONObject(i);
					String appName = object.getString("app_name");
					String packageName = object.getString("package_name");
					String iconUrl = object.getString("app_icon");
					AppInfo appInfo = new AppInfo();
					appInfo.setName(appName);
					appInfo.setPackageName(packageName);
					appInfo.setIconUrl(iconUrl);
					allAds.add(appInfo);
					AppInfo.setAllAds(allAds);
				}
			}
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}
		catch(JSONException j){

		}

		client.getConnectionManager().shutdown();
	}
	/**
	 * Reports a grid click: it sends this package, the clicked package and adtype "1". There is no
	 * parsing, so only network errors are caught.
	 */
	private void recordDownload(String clickedPackageName)
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.adServiceUrl + "updatedownloadcount.php");
		ArrayList<BasicNameValuePair> pairs;
		HttpResponse response;
		try
		{
			pairs = new ArrayList<BasicNameValuePair>();

			pairs.add(new BasicNameValuePair("frompackagename", appContext.getPackageName()));
			pairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
			pairs.add(new BasicNameValuePair("adtype", "1"));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			response = client.execute(post);

			lastResponse = EntityUtils.toString(response.getEntity());
			Log.i("Response : ", "" + lastResponse);
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}

		client.getConnectionManager().shutdown();
	}
	/**
	 * Posts to the same endpoint as recordDownload but sends only "packagename"; it runs once,
	 * from ReportInstallTask.
	 */
	private void reportInstall()
	{
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(AppConfig.adServiceUrl + "updatedownloadcount.php");
		ArrayList<BasicNameValuePair> pairs;
		HttpResponse response;
		try
		{
			pairs = new ArrayList<BasicNameValuePair>();

			pairs.add(new BasicNameValuePair("packagename", appContext.getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			response = client.execute(post);

			lastResponse = EntityUtils.toString(response.getEntity());
			Log.i("Response : ", "" + lastResponse);
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}

		client.getConnectionManager().shutdown();
	}
	/**
	 * All of the work happens in doInBackground; the pre- and post-execute hooks only call super.
	 */
	class ReportInstallTask extends AsyncTask<Void,Void,Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			reportInstall();
			return null;
		}
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
		}
	}
	/**
	 * Inner class that keeps a reference to the activity; onPostExecute runs on the main thread,
	 * which is why showAppGrid can touch views there.
	 */
	class FetchFirstAdsTask extends AsyncTask<Void,Void,Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			fetchFirstAds();
			return null;
		}
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			showAppGrid();
		}
	}
	/**
	 * Same shape as FetchFirstAdsTask, so it also gives showAppGrid a chance to build the grid.
	 */
	class FetchSecondAdsTask extends AsyncTask<Void,Void,Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			fetchSecondAds();
			return null;
		}
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			showAppGrid();
		}
	}
	/**
	 * Same shape as FetchFirstAdsTask, running after the other two on the serial executor.
	 */
	class FetchAllAdsTask extends AsyncTask<Void,Void,Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			fetchAllAds();
			return null;
		}
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			showAppGrid();
		}
	}
	/**
	 * params[0] is the clicked package name passed in by openAppStore.
	 */
	class DownloadCountTask extends AsyncTask<String,Void,Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params)
		{
			recordDownload(params[0]);
			return null;
		}
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
		}
	}
	private void openAppStore(String appName, String packageName)
	{
		// The click is reported in the background before the store opens, so the report is sent
		// even if the store intent fails.
		new DownloadCountTask().execute(new String[]{packageName});
		try
		{
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
	@Override
	public void onBackPressed()
	{
		// Does not call super, so back never finishes this screen directly. It shows the loaded
		// interstitial, whose close listener opens the exit screen, or it opens the exit screen at
		// once without CLEAR_TOP.
		if (interstitial.isLoaded())
		{
			interstitial.show();
		}
		else
		{
			startActivity(new Intent(appContext, MSAdViewExitActivity.class));
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Pairs with registerReceiver in setupViews.
		unregisterReceiver(closeReceiver);
	}
	public class AppGridAdapter extends RecyclerView.Adapter<AppViewHolder>
	{
		/**
		 * The constructor replaces this empty list with the caller's list reference, so item
		 * counts follow that list.
		 */
		ArrayList<AppInfo> items = new ArrayList<MSTapToStart_Activity.AppInfo>();
		Context context;
		@Override
		public void onBindViewHolder(AppViewHolder holder, int position)
		{
			bindItemView(holder, position);
		}
		@Override
		public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return createItemView(parent, viewType);
		}

		public AppGridAdapter(Context context, ArrayList<AppInfo> items)
		{
			this.items = items;
			this.context = context;
		}

		public AppViewHolder createItemView(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appview_layout, parent, false);
			return new AppViewHolder(view);
		}

		public void bindItemView(AppViewHolder holder, int position)
		{
			AppInfo appInfo = items.get(position);
			// Picasso loads each icon asynchronously into the holder's image view.
			Picasso.with(context)
					.load(appInfo.getIconUrl())
					.into(holder.iconView);
			holder.nameView.setText(appInfo.getName());
			// The single-argument setTextSize interprets 12 in scaled pixels.
			holder.nameView.setTextSize(12);

		}
		@Override
		public int getItemCount()
		{
			return items.size();
		}
	}
	/**
	 * Static lists are shared holders that the fetch methods point at the activity's lists. Being
	 * static, they outlive the activity until a later fetch replaces them.
	 */
	public static class AppInfo
	{
		public static void setFirstAds(ArrayList<AppInfo> firstAds)
		{
			AppInfo.firstAds = firstAds;
		}
		public static void setAllAds(ArrayList<AppInfo> allAds)
		{
			AppInfo.allAds = allAds;
		}
		/**
		 * Each field starts as an empty string rather than null until its setter is called.
		 */
		String name = "";
		String packageName = "";
		String iconUrl = "";
		public AppInfo()
		{
		}
		public String getName()
		{
			return name;
		}
		public void setName(String name)
		{
			this.name = name;
		}
		public String getPackageName()
		{
			return packageName;
		}
		public void setPackageName(String packageName)
		{
			this.packageName = packageName;
		}
		public String getIconUrl()
		{
			return iconUrl;
		}
		public void setIconUrl(String iconUrl)
		{
			this.iconUrl = iconUrl;
		}
		public static ArrayList<AppInfo> getSecondAds()
		{
			return secondAds;
		}
		public static void setSecondAds(ArrayList<AppInfo> secondAds)
		{
			AppInfo.secondAds = secondAds;
		}
		public static ArrayList<AppInfo> firstAds = new ArrayList<> ();
		public static ArrayList<AppInfo> allAds = new ArrayList<> ();
		public static ArrayList<AppInfo> secondAds = new ArrayList<>();
	}
	class CloseReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.e("FirstReceiver", "FirstReceiver");
			// The filter already limits this receiver to "ACTION_CLOSE"; finish closes this screen
			// when another screen sends that broadcast.
			if (intent.getAction().equals("ACTION_CLOSE"))
			{
				finish();
			}
		}
	}

	/**
	 * Returns true only when both storage and camera are granted; if either is missing, onCreate
	 * asks for both.
	 */
	private boolean hasStoragePermissions()
	{
		int storagePermission = ContextCompat.checkSelfPermission(appContext,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int cameraPermission = ContextCompat.checkSelfPermission(appContext,
				Manifest.permission.CAMERA);

		if(storagePermission==PackageManager.PERMISSION_GRANTED
				&& cameraPermission==PackageManager.PERMISSION_GRANTED)
		{
			return true;
		}
		return false;
	}

	private void askForPermissions()
	{
		// Uses request code 1, the same code as requestStoragePermission, and both are handled in
		// onRequestPermissionsResult.
		ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA}, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		// For example, the two-permission request answered with [granted, denied] shows
		// "Permission Denied.", while the single storage request answered with [granted] has
		// length 1 and shows "Permission Granted.".
		switch (requestCode)
		{
			case 1:
			{
				// Request code 1 is used for both the single storage request and the storage + camera request.
				if ((grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
						&& (grantResults.length<2 || grantResults[1]==PackageManager.PERMISSION_GRANTED))
				{
					Toast.makeText(appContext, "Permission Granted.",
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(appContext, "Permission Denied.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
			{
				if (Settings.canDrawOverlays(this))
				{

				}
			}
		}
	}
}
