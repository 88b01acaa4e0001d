/*
 * Tests for the options menu, the about dialog, the settings screen, the privacy screen and the ad
 * fallback. menu() opens the popup from menuImage, runs one item by id and returns the next
 * started activity. That result is null for items that start none, such as about. The settings and
 * main-screen ad tests report an AdMob load failure through the view's listener and check that an
 * Audience Network view replaces it in the same layout.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.PrivacyWebViewClient;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivityPrivacy;
import com.talsalix.translater.activity.ActivitySetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTest {

    public Intent menu(ActivityMain main, int item) {
        main.menuImage.performClick();
        // performIdentifierAction returns true only when an item with that id exists and was
        // handled.
        assertTrue(main.settingsMenu.getMenu().performIdentifierAction(item, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void optionsMenuOffersRatingAboutPrivacySettingsMoreAppsAndSharing() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Rating opens the store's details page for the app's own package.
        assertEquals("market://details?id=com.talsalix.translater", menu(main, R.id.mnu_rate_us).getData().toString());
        assertEquals(ActivityPrivacy.class.getName(), menu(main, R.id.mnu_privacy).getComponent().getClassName());
        assertEquals(ActivitySetting.class.getName(), menu(main, R.id.mnu_settings).getComponent().getClassName());
        assertEquals("market://search?q=pub:Sample Studio", menu(main, R.id.mnu_more_apps).getData().toString());
        // Sharing starts a chooser; the wrapped send intent carries text that includes the store
        // link.
        Intent send = menu(main, R.id.mnu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.talsalix.translater"));

        // About starts no activity; it shows a dialog holding the version and developer lines.
        menu(main, R.id.mnu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        String text = ((TextView) about.findViewById(R.id.textView)).getText().toString();
        assertTrue(text.contains("Version 1.0.2"));
        assertTrue(text.contains("Developer: Sample Studio"));
        // The dialog's start button dismisses it.
        about.findViewById(R.id.btnStart).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void settingsSetTheVolumeClearTheHistoryAndShowTheAd() {
        save("hello", "bonjour");
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        idle();
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // Progress maps one to one onto the music stream volume, so progress 3 sets volume 3.
        settings.volumeBar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Clearing history deletes every row from the table, including the one saved above.
        settings.findViewById(R.id.btnClearHistory).performClick();
        assertEquals(0, rowCount());

        // The AdMob rectangle starts as the layout's first child.
        LinearLayout ad = settings.findViewById(R.id.layoutAd);
        assertEquals(settings.rectangleAdView, ad.getChildAt(0));
        // AdMob fails: an Audience Network rectangle takes its place.
        settings.rectangleAdView.adListener.onAdFailedToLoad(3);
        idle();
        // The failed view is removed, leaving exactly one child.
        assertEquals(1, ad.getChildCount());
        assertEquals(settings.facebookRectangleAdView, ad.getChildAt(0));

        // The toolbar's home item finishes the screen.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyScreenShowsThePolicyThatShipsWithTheApp() throws Exception {
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        // The policy is loaded from the bundled assets through the app's own WebViewClient.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof PrivacyWebViewClient);
        // Opening the asset throws IOException if the file is not packaged, which makes the test
        // fail.
        privacy.getAssets().open("privacy_policy.html").close();

        privacy.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void bannerShowsAdMobAndFallsBackToAudienceNetwork() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        LinearLayout footer = main.findViewById(R.id.linearLayoutFooterAd);
        idle();
        assertEquals(main.adView, footer.getChildAt(0));
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        // After a failed load, the footer holds only the Audience Network banner.
        main.adView.adListener.onAdFailedToLoad(3);
        idle();
        assertEquals(1, footer.getChildCount());
        assertEquals(main.fb, footer.getChildAt(0));
    }
}
