/*
 * Fills a banner container on the settings screen. When the Google Mobile Ads banner fails to
 * load, it builds an Audience Network AdView, stores it on the activity and loads it with a
 * FacebookFallbackListener that points back to this object. When the Google banner loads, it puts
 * that banner into the container instead. The activity and container fields are shared with that
 * fallback listener, which reads them after its own load finishes.
 */
package app.ads;

import android.widget.LinearLayout;

import com.talsalix.translater.activity.ActivitySetting;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;

public
class AdMobBannerListener extends AdListener {

    public final ActivitySetting activity;
    public final LinearLayout container;

    public AdMobBannerListener(ActivitySetting activity, LinearLayout container) {

        this.activity = activity;
        this.container = container;

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // Audience Network is initialized on every failure, before the fallback view is created.
        AudienceNetworkAds.initialize( ActivitySetting.getAppContext( activity ) );

        ActivitySetting.setFacebookAdView(

                activity,

                new AdView(

                    ActivitySetting.getAppContext( activity ),

                    "YOUR_FACEBOOK_PLACEMENT_ID",

                    AdSize.RECTANGLE_HEIGHT_250

                )

        );

        // The listener is attached before loadAd so that its callbacks are in place when the load
        // completes.
        ActivitySetting.getFacebookAdView( activity )
                .setAdListener( new FacebookFallbackListener( this ) );

        ActivitySetting.getFacebookAdView( activity ).loadAd();

    }


    @Override
    public void onAdLoaded() {



        // Clearing first leaves the new banner as the only child; any exception from the clear is
        // ignored and the add still runs.
        try {

            container.removeAllViews();

        } catch( Exception e ) {


        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.MATCH_PARENT,

                LinearLayout.LayoutParams.WRAP_CONTENT

        );

        container.addView( ActivitySetting.getAdView( activity ), params );

    }

}
