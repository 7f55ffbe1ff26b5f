/*
 * Creates an offline-utilities object from the context and config. The client-API path calls zzm
 * on the given zzcr. The module path loads DynamiteOfflineUtilsCreatorImpl through zzs.zzb, casts
 * it to md and calls G1. Unlike the ad creators, it has no fallback object, so createFallback
 * returns null.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzah;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.internal.ads.Xb;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.od;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class OfflineUtilsCreator extends AdCreator {
    public final Context context;
    public final Xb adConfig;

    public OfflineUtilsCreator(Context context, Xb adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    @Override
    public final Object createFallback() {
        return null;
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        return remoteCreator.zzm(ObjectWrapper.wrap(this.context), this.adConfig, 252130000);
    }

    @Override
    public final Object createFromModule() {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        // This stays null when the load or the G1 call throws zzr, RemoteException or
        // NullPointerException, and that null is then returned as the result.
        ld offlineUtils = null;
        try {
            // lets the RemoteException catch compile
            if (false) {
                throw (RemoteException) null;
            }
            od utilsCreator = (od) zzs.zzb(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", new zzah());
            offlineUtils = ((md) utilsCreator).G1(objectWrapper, this.adConfig);
        } catch (zzr | RemoteException | NullPointerException e) {
            // on failure null is returned
        }
        return offlineUtils;
    }
}
