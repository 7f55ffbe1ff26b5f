// Stand-in for a Google Mobile Ads SDK internal (R8-renamed, not served by any registry): only the members this app's library copies use.
package com.google.android.gms.internal.ads;

/** Holds the signal loader that touch events are passed to. */
public class n5_2 {
    public final m5_2 b;

    public n5_2(m5_2 loader) {
        this.b = loader;
    }
}
