// Stand-in for the Google Mobile Ads SDK internal class Sa (the no-op H5 ads manager): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

public class Sa implements Na {
}
