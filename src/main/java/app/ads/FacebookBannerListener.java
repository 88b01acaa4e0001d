/*
 * Places a loaded Audience Network banner into the owning BannerAdListener's adContainer, taking
 * the view from AdActivity.getFacebookAdView for the owner's activity. Clicks, impressions and
 * errors do nothing.
 */
package app.ads;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public

class FacebookBannerListener implements AdListener {

    public final BannerAdListener owner;

    public FacebookBannerListener( BannerAdListener owner) {

        this.owner = owner;

    }

    @Override
    public void onAdClicked( Ad ad ) {



    }

    @Override
    public void onLoggingImpression( Ad ad ) {



    }

    @Override
    public void onAdLoaded( Ad ad ) {

        // Clearing first leaves the new banner as the container's only child; exceptions from the
        // clear are swallowed.
        try {

            owner.adContainer.removeAllViews();

        } catch( Exception e ) {


        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.MATCH_PARENT,

                LinearLayout.LayoutParams.WRAP_CONTENT

        );



        owner.adContainer.addView( AdActivity.getFacebookAdView( owner.activity ), params );

    }

    @Override
    public void onError( Ad ad, AdError drawError ) {



    }

}
