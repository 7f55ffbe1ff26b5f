// Stand-in for the Google Mobile Ads SDK internal class Id (the ads crash reporter): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class Id {
    private static Id instance;

    public static synchronized Id c(Context context) {
        if (instance == null) {
            instance = new Id();
        }
        return instance;
    }

    /** Reports an exception caught at the named place. */
    public void a(String where, Throwable throwable) {
        Log.w("Ads", where, throwable);
    }
}
