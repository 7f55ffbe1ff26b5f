// Stand-in for the Google Mobile Ads SDK internal class zzo (the ads logger): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class zzo {
    private static final String TAG = "Ads";

    public static void zze(String message) {
        Log.d(TAG, message);
    }

    public static void zzk(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void zzl(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
