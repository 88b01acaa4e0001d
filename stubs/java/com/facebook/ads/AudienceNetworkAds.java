// Stand-in for the Audience Network SDK, whose servers no run may reach: serves a plain placeholder banner.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
