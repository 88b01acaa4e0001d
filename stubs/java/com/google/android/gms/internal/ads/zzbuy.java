// Stand-in for a Google Mobile Ads internal class (the ads SDK is not served here), written from StringUtils' calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future that completes with its value on the given executor.
 */
public class zzbuy<V> extends CompletableFuture<V> {
    public zzbuy(V value, Executor executor) {
        executor.execute(() -> complete(value));
    }
}
