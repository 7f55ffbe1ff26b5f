// Stand-in for the Google Mobile Ads SDK internal class zzaz (ClientApiBroker): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.util.Log;

public class zzaz {
    /** The ad manager creator the module path uses. */
    public final zzk a = new zzk();

    /** Records that an ad format fell back to its no-op placeholder. */
    public static void a(Context context, String format) {
        Log.i("Ads", "No ad module available; using the fallback for format: " + format);
    }
}
