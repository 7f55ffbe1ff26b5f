// Stand-in for the Google Mobile Ads SDK internal class zzbd (the flag value registry): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.d8;

public class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public static zzbd zzc() {
        return INSTANCE;
    }

    /** The value of a flag: there is no remote flag source, so its default. */
    public Object a(d8 flag) {
        return flag.defaultValue;
    }
}
