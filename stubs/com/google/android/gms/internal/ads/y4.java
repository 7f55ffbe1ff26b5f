// Stand-in for a Google Mobile Ads SDK internal (R8-renamed, not served by any registry): only the members this app's library copies use.
package com.google.android.gms.internal.ads;

public class y4 {
    /** The ads library version code. */
    public static final int zza = 0;
}
