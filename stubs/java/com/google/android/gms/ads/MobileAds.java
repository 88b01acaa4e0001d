// Stand-in for Google Mobile Ads (AdMob), which is not served here: serves a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode, Object settings) {
    }
}
