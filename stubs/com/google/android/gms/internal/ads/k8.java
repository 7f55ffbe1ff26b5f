// Stand-in for the Google Mobile Ads SDK internal class k8 (the ads flags): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class k8 {
    /** Whether the out-of-context tester may be created. */
    public static final d8 F9 = new d8(Boolean.FALSE);
    /** Whether the overlay keeps its stored value when an event brings a new one. */
    public static final d8 Kb = new d8(Boolean.FALSE);

    /** Prepares the flags for this context: there is no remote flag source, so they keep their defaults. */
    public static void a(Context context) {
    }
}
