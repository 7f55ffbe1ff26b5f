// Stand-in for the Google Mobile Ads SDK internal class md (the offline utils creator proxy): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface md extends od {
    ld G1(IObjectWrapper context, Xb adapterCreator) throws RemoteException;
}
