// Stand-in for a Google Mobile Ads SDK internal (R8-renamed, not served by any registry): only the members this app's library copies use.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.n5_2;

public class zzu {
    /** The client's version info. */
    public static class VersionInfo {
        public String afmaVersion;
    }

    public VersionInfo x = new VersionInfo();
    public Context A_3;
    public n5_2 E;
}
