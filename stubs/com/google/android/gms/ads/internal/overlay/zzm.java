// Stand-in for the Google Mobile Ads SDK internal class zzm (the ad overlay, shown in an activity): not served
// by any registry; only the members the app's library copies use.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    /** The overlay's activity. */
    public Activity x;
    /** Why the overlay closed (2: closed by the user). */
    public int S;
}
