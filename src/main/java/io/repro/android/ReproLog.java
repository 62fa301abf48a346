/*
 * Logs a message at info level under the tag "Repro", which DebugLog shares.
 */
package io.repro.android;

import android.util.Log;

public class ReproLog {
    private static final String TAG = "Repro";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
