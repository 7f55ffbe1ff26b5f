// Stand-in for the Google Mobile Ads SDK internal class Na (IH5AdsManager): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

public interface Na {
}
