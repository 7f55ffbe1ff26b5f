// Stand-in for the Google Mobile Ads SDK internal class zzv (the ads service registry): not served by any
// registry; only the members the app's library copies use.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzs;

public class zzv {
    private static final zzs UTIL = new zzs();

    /** The ads utility instance. */
    public static zzs zzr() {
        return UTIL;
    }
}
