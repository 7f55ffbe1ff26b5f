// Stand-in for the Google Mobile Ads SDK internal class re (IRewardedAd): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface re extends IInterface {
}
