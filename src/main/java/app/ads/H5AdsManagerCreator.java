/*
 * Creates an H5 ads manager, wrapping the caller's OnH5AdsEventListener in a new Ha on both remote
 * paths. The client-API path calls zzl on the given zzcr. The module path loads the class named
 * DynamiteH5AdsManagerCreatorImpl through zzs.zzb and calls G1 on it. The fallback returns a new
 * Sa without touching the context.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzaj;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.internal.ads.Ha;
import com.google.android.gms.internal.ads.Na;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.Qa;
import com.google.android.gms.internal.ads.Sa;
import com.google.android.gms.internal.ads.Xb;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class H5AdsManagerCreator extends AdCreator {
    public final Context context;
    public final Xb adConfig;
    public final OnH5AdsEventListener listener;

    public H5AdsManagerCreator(Context context, Xb adConfig, OnH5AdsEventListener listener) {
        this.context = context;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Override
    public final Object createFallback() {
        return new Sa();
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        // Each call builds its own Ha around the same stored listener, so repeated calls do not
        // share a wrapper.
        return remoteCreator.zzl(ObjectWrapper.wrap(this.context), this.adConfig, 252130000, new Ha(this.listener));
    }

    @Override
    public final Object createFromModule() {
        // This stays null unless G1 returns, so a failed load or remote call yields null here
        // rather than the Sa fallback.
        Na manager = null;
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        try {
            // lets the RemoteException catch compile
            if (false) {
                throw (RemoteException) null;
            }
            // Only zzr, RemoteException and NullPointerException are caught below; any other
            // exception thrown by the load or by the casts to Qa and Oa leaves this method.
            Qa managerCreator = (Qa) zzs.zzb(context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl", new zzaj());
            manager = ((Oa) managerCreator).G1(objectWrapper, this.adConfig, new Ha(this.listener));
        } catch (zzr | RemoteException | NullPointerException e) {
            // on failure null is returned
        }
        return manager;
    }
}
