// Stand-in for a Google Mobile Ads SDK internal (R8-renamed, not served by any registry): only the members this app's library copies use.
package com.google.android.gms.internal.ads;

public class x4_2 {
    /** Default loader options: none. */
    public static Object z() {
        return null;
    }
}
