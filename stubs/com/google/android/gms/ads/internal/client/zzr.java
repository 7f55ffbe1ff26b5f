// Stand-in for the Google Mobile Ads SDK internal class zzr (AdSizeParcel): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

public class zzr {
}
