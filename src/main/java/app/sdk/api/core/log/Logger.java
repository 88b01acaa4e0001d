/*
 * Sends error messages to the Android log under one fixed tag.
 */
package app.sdk.api.core.log;

import android.util.Log;

public class Logger {
    public static final String TAG = "SdkApi";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
