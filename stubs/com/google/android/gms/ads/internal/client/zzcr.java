// Stand-in for the Google Mobile Ads SDK internal class zzcr (IClientApi): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.Xb;

public interface zzcr {
    IInterface zzc(IObjectWrapper context, zzr adSize, String adUnitId, Xb adapterCreator, int clientVersion);

    IInterface zzd(IObjectWrapper context, zzr adSize, String adUnitId, Xb adapterCreator, int clientVersion);

    IInterface zzf(IObjectWrapper context, zzr adSize, String adUnitId, int clientVersion);

    IInterface zzi(IObjectWrapper context, Xb adapterCreator, int clientVersion);

    IInterface zzl(IObjectWrapper context, Xb adapterCreator, int clientVersion, Ha listener);

    IInterface zzm(IObjectWrapper context, Xb adapterCreator, int clientVersion);

    IInterface zzp(IObjectWrapper context, String adUnitId, Xb adapterCreator, int clientVersion);

    IInterface zzq(IObjectWrapper context, Xb adapterCreator, int clientVersion);
}
