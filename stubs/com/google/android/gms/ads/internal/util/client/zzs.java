// Stand-in for the Google Mobile Ads SDK internal class zzs (the dynamite module loader): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzs {
    /** Loads the named remote creator from the ads module. No ads module is present, so it always fails. */
    public static Object zzb(Context context, String className, zzq creator) throws zzr {
        throw new zzr("Could not load remote creator " + className + ": no ads module is available.");
    }
}
