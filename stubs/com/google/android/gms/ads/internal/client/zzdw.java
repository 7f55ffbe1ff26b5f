// Stand-in for the Google Mobile Ads SDK internal class zzdw (IOutOfContextTester): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzdw extends IInterface {
}
