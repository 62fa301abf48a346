/*
 * Logs a message at debug level under the tag "Repro", which ReproLog shares.
 */
package io.repro.android;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "Repro";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
