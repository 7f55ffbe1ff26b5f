// Stand-in for the Google Mobile Ads SDK internal class zzfs (the no-op rewarded ad used when no ad module is available): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

public class zzfs {
}
