/*
 * Completes the fallback path of AdMobBannerListener. When the Audience Network AdView created
 * there finishes loading, this replaces the contents of the owner's container with that view, read
 * back through ActivitySetting.getFacebookAdView. Clicks, impressions and errors do nothing.
 */
package app.ads;

import android.widget.LinearLayout;

import com.talsalix.translater.activity.ActivitySetting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public

class FacebookFallbackListener implements AdListener {

    public final AdMobBannerListener owner;

    public FacebookFallbackListener(AdMobBannerListener owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClicked(final Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {


    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Exceptions while clearing are ignored, so the add below always runs.
        try {

            owner.container.removeAllViews();

        } catch( Exception e ) {


        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

            LinearLayout.LayoutParams.MATCH_PARENT,

            LinearLayout.LayoutParams.WRAP_CONTENT

        );



        owner.container.addView( ActivitySetting.getFacebookAdView( owner.activity ), params );



    }

    @Override
    public void onError(Ad ad, AdError error) {


    }

}
