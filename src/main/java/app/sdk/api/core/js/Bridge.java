package app.sdk.api.core.js;

import android.util.Log;

import app.bridge.Invoker;

public class Bridge {
    public static final String TAG = "Bridge";

    public interface StatusListener {
        /**
         * Told each time an invoke ends, also after an illegal status.
         */
        static void onInvokeFinished(Invoker invoker) {
            Log.d(TAG, "Invoke finished: " + invoker.name);
        }
    }
}
