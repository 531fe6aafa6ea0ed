/*
 * Shows the privacy policy from AppConfig.privacyPolicyUrl in a WebView with JavaScript enabled. A
 * progress dialog opens before loading and is dismissed when a page finishes. Load errors show a
 * reused alert with the error text, and clicked links keep loading in the same view.
 */
package com.garritia.state.multiscreenvideoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AppConfig;

/**
 * Privacy policy activity where user can view privacy page from URL
 */
public class MSPrivacyPolicyActivity extends Activity {
    private WebView webView;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);

        webView = (WebView) findViewById(R.id.privacy_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        //loading dialog
        loadingDialog = ProgressDialog.show(this, "Please Wait...", "Loading...");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Main", "Processing webview url click...");
                // Loading the URL here and returning true keeps link clicks inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // onPageFinished fires for every page, later link clicks included, so dismiss is
                // called only while the dialog is still showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e("Main", "Error: " + description);

                // The single AlertDialog built above is reused for each error, with its title,
                // message and OK button set again each time; OK only closes it.
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the activity's window when the
        // screen closes before any page finishes.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
