// Stand-in for the Google Mobile Ads SDK internal class ve (IRewardedAdCreator): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ve {
    IBinder zze(IObjectWrapper context, String adUnitId, Xb adapterCreator, int clientVersion) throws RemoteException;
}
