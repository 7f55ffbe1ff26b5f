// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class kv {
    private kv() {
    }

    public static void j(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
