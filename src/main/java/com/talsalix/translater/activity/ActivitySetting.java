/*
 * A settings screen that binds a seek bar to the music stream volume, wires up a clear-history
 * button and shows a medium-rectangle ad. onCreate builds the views and then loads the ad, and
 * onDestroy releases whichever ad views exist. The static getters and setters expose the
 * activity's database helper, context and ad views to outside classes. In this class the database
 * helper and the Facebook ad view are filled only through those setters.
 */
package com.talsalix.translater.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.ads.AdActivity;
import app.ads.AdMobBannerListener;
import app.ads.ClearHistoryClickListener;
import app.ads.VolumeSeekBarListener;
import app.history.DatabaseHelper;

import com.talsalix.translater.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivitySetting extends AdActivity {

    public SeekBar volumeBar;
    public DatabaseHelper dbHelper;
    public AdView rectangleAdView;
    public com.facebook.ads.AdView facebookRectangleAdView;
    /**
     * Captured when the activity is constructed, and used as the Context for ad setup.
     */
    public Context context = this;

    public static DatabaseHelper getDbHelper(ActivitySetting setting) {
        return setting.dbHelper;
    }

    public static Context getAppContext(ActivitySetting setting) {
        return setting.context;
    }

    public static AdView getAdView(ActivitySetting setting) {
        return setting.rectangleAdView;
    }

    public static com.facebook.ads.AdView getFacebookAdView(ActivitySetting setting) {
        return setting.facebookRectangleAdView;
    }

    public void loadRectangleAd() {
        LinearLayout adContainer = findViewById(R.id.layoutAd);
        try {
            // The empty catch drops any exception from setup or loading, which leaves the screen
            // without this ad.
            MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000", null);

            rectangleAdView = new AdView(context);
            rectangleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            rectangleAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest adRequest = new AdRequest.Builder().build();
            rectangleAdView.loadAd(adRequest);
            // The container is passed to the listener; the new view is not added to the layout
            // here.
            rectangleAdView.setAdListener(new AdMobBannerListener(this, adContainer));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setupToolbar(getResources().getString(R.string.settings));

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        volumeBar = findViewById(R.id.seekBarVolume);
        // The bar runs from 0 to the stream's maximum index and starts at the current level, so
        // each progress value maps one to one onto a volume index.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager));

        Button btnClearHistory = findViewById(R.id.btnClearHistory);
        btnClearHistory.setOnClickListener(new ClearHistoryClickListener(this));
        // The ad loads last, after the layout that holds its container has been set.
        loadRectangleAd();
    }

    @Override
    public void onDestroy() {
        try {
            // Either view may still be null, because ad setup may have failed or the setter may
            // never have been called.
            if (rectangleAdView != null) {
                rectangleAdView.destroy();
            }

            if (facebookRectangleAdView != null) {
                facebookRectangleAdView.destroy();
            }
        } catch (Exception ex) { }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            // The Up arrow closes the screen, and the item is still passed to the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static DatabaseHelper setDbHelper(ActivitySetting setting, DatabaseHelper dbHelper) {
        setting.dbHelper = dbHelper;
        return dbHelper;
    }

    public static com.facebook.ads.AdView setFacebookAdView(ActivitySetting setting, com.facebook.ads.AdView facebookAdView) {
        setting.facebookRectangleAdView = facebookAdView;
        return facebookAdView;
    }
}
