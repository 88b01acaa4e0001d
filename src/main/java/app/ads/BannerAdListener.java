/*
 * Reacts to the outcome of loading the Mobile Ads banner. On success it places the activity's
 * banner in the footer container. On failure it creates an Audience Network banner, stores it on
 * the activity so onDestroy can release it, and starts loading it.
 */
package app.ads;

import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {
    public final AdActivity activity;
    public final LinearLayout adContainer;

    public BannerAdListener(AdActivity adActivity, LinearLayout linearLayout) {
        activity = adActivity;
        adContainer = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        //load a Facebook banner ad instead
        AudienceNetworkAds.initialize(activity);
        AdActivity.setFacebookAdView(activity, new AdView(activity, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50));
        AdActivity.getFacebookAdView(activity).setAdListener(new FacebookBannerListener(this));
        AdActivity.getFacebookAdView(activity).loadAd();
    }

    @Override
    public void onAdLoaded() {
        try {
            // Clearing first detaches the banner if an earlier load already added it, since adding
            // a view that still has a parent throws.
            adContainer.removeAllViews();
        } catch (Exception e) {
        }
        adContainer.addView(AdActivity.getAdView(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

}
