// Stand-in for a Google Mobile Ads internal class (the ads SDK is not served here), written from StringUtils' calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The SDK's error log.
 */
public class zzbae {
    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
