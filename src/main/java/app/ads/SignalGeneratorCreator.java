/*
 * Creates a signal generator from the context and config. The client-API path calls zzq on the
 * given zzcr. The module path loads DynamiteSignalGeneratorCreatorImpl through zzs.zzb, casts it
 * to cf and calls G1. There is no fallback object, so createFallback returns null, just as the
 * module path does after a failure.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaf;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.internal.ads.Xb;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.ff;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SignalGeneratorCreator extends AdCreator {
    public final Context context;
    public final Xb adConfig;

    public SignalGeneratorCreator(Context context, Xb adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    @Override
    public final Object createFallback() {
        return null;
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        return remoteCreator.zzq(ObjectWrapper.wrap(this.context), this.adConfig, 252130000);
    }

    @Override
    public final Object createFromModule() {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        // This stays null if the load or G1 throws zzr, RemoteException or NullPointerException.
        // Other exception types, such as a failing cast to ff or cf, are not caught and leave the
        // method.
        bf signalGenerator = null;
        try {
            // lets the RemoteException catch compile
            if (false) {
                throw (RemoteException) null;
            }
            ff generatorCreator = (ff) zzs.zzb(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl", new zzaf());
            signalGenerator = ((cf) generatorCreator).G1(objectWrapper, this.adConfig);
        } catch (zzr | RemoteException | NullPointerException e) {
            // on failure null is returned
        }
        return signalGenerator;
    }
}
