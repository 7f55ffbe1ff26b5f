// Stand-in for the Google Mobile Ads SDK internal class zzb (a background task runner): not served by any
// registry; only the members the app's library copies use.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    /** The task's work. */
    public abstract void zza();
}
