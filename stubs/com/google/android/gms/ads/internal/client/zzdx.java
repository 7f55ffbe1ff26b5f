// Stand-in for the Google Mobile Ads SDK internal class zzdx (IOutOfContextTesterCreator): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.Xb;

public interface zzdx {
    zzdw zze(IObjectWrapper context, Xb adapterCreator, int clientVersion) throws RemoteException;
}
