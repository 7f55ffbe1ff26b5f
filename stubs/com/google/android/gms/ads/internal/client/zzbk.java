// Stand-in for the Google Mobile Ads SDK internal class zzbk (IAdListener): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbk {
    /** onAdFailedToLoad with the given error code. */
    void zze(int errorCode) throws RemoteException;
}
