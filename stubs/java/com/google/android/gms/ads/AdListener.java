// Stand-in for Google Mobile Ads (AdMob), which is not served here: serves a plain placeholder banner.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
