/*
 * Base activity giving subclasses a footer banner and a toolbar. loadBannerAd builds a Mobile Ads
 * banner and passes it, with the footer container, to BannerAdListener. That listener either shows
 * the banner or stores an Audience Network fallback here through setFacebookAdView. onDestroy
 * releases whichever ad views exist. Call both setup methods only after setting a content view
 * that holds linearLayoutFooterAd and toolbar.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.talsalix.translater.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdActivity extends AppCompatActivity {
    //is used to bring ads work
    public com.facebook.ads.AdView fb;
    /**
     * Null until loadBannerAd runs; BannerAdListener attaches it to the footer after a successful
     * load.
     */
    public AdView adView;
    public Toolbar toolbar;


    public static AdView getAdView(AdActivity activity) {
        return activity.adView;
    }


    public static com.facebook.ads.AdView getFacebookAdView(AdActivity activity) {
        return activity.fb;
    }

    public void loadBannerAd() {
        LinearLayout linearLayoutFooterAd = (LinearLayout) findViewById(R.id.linearLayoutFooterAd);
        try {
            // Any exception in this block is dropped, which leaves the footer empty rather than
            // failing the screen.
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID", null);
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
            adView.setAdListener(new BannerAdListener(this, linearLayoutFooterAd));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Either view may be null: adView before loadBannerAd runs, and fb unless the first banner
        // failed to load.
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }

            if (getFacebookAdView(this) != null) {
                getFacebookAdView(this).destroy();
            }

        } catch (Exception e) {
        }
        super.onDestroy();
    }


    public static com.facebook.ads.AdView setFacebookAdView(AdActivity activity, com.facebook.ads.AdView fb) {
        activity.fb = fb;
        return fb;
    }

    public void setupToolbar(String title) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float dp = getResources().getDisplayMetrics().density;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A title matching the app name, ignoring case, keeps the launcher icon and the default
        // title. Any other title gets a white-tinted back arrow and white title text.
        if (getResources().getString(R.string.app_name).equalsIgnoreCase(title)) {
            toolbar.setNavigationIcon(R.mipmap.ic_launcher_round);
        } else {
            toolbar.setNavigationIcon(R.drawable.baseline_back_arrow_white_24);
            if (null != toolbar.getNavigationIcon()) {
                toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(Color.WHITE);
        }
        try {
            setSupportActionBar(toolbar);
        } catch (Exception e) {
        }
        try {
            // Home-as-up is enabled whichever icon was chosen above.
            if (null != getSupportActionBar()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
        }
    }
}
