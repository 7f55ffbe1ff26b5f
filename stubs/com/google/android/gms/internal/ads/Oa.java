// Stand-in for the Google Mobile Ads SDK internal class Oa (the H5 ads manager creator proxy): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Oa extends Qa {
    Na G1(IObjectWrapper context, Xb adapterCreator, Ha listener) throws RemoteException;
}
