/*
 * A toolbar screen whose web view loads a bundled asset page through PrivacyWebViewClient, then
 * asks for a banner ad.
 */
package com.talsalix.translater.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import app.ads.AdActivity;
import app.ads.PrivacyWebViewClient;

import com.talsalix.translater.R;

/**
 * Shows the privacy policy that ships with the app.
 */
public class ActivityPrivacy extends AdActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which searches it.
        setContentView(R.layout.activity_privacy);

        setupToolbar(getResources().getString(R.string.privacy_policy));

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl("file:///android_asset/privacy_policy.html");

        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, but the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
