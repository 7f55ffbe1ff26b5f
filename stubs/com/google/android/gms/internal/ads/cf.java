// Stand-in for the Google Mobile Ads SDK internal class cf (the signal generator creator proxy): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface cf extends ff {
    bf G1(IObjectWrapper context, Xb adapterCreator) throws RemoteException;
}
