// Stand-in for a Google Mobile Ads internal class (the ads SDK is not served here), written from StringUtils' calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/**
 * Watches a future: a failure is logged under the given name.
 */
public class zzdtn {
    public static void zza(CompletableFuture<?> future, String name) {
        future.whenComplete((value, error) -> {
            if (error != null) {
                zzbae.zzc(name, error);
            }
        });
    }
}
