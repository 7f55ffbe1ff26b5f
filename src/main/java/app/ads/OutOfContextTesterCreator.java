/*
 * Creates an out-of-context tester, but only while the flag that zzbd.zzc() returns for key k8.F9
 * is true; otherwise both creation paths return null. Each path calls k8.a with the context before
 * it reads that flag. The module path loads DynamiteOutOfContextTesterCreatorImpl through zzs.zzb
 * and calls zze. The fallback passes the context and "out_of_context_tester" to zzaz.a and returns
 * null.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzad;
import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzdw;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.Xb;
import com.google.android.gms.internal.ads.k8;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class OutOfContextTesterCreator extends AdCreator {
    public final Context context;
    public final Xb adConfig;

    public OutOfContextTesterCreator(Context context, Xb adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.context, "out_of_context_tester");
        return null;
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        k8.a(context);
        // The flag value is cast to Boolean and unboxed, so a null value would throw
        // NullPointerException here instead of reading as false; nothing in this method catches
        // it.
        if (((Boolean) zzbd.zzc().a(k8.F9)).booleanValue()) {
            return remoteCreator.zzi(objectWrapper, this.adConfig, 252130000);
        }
        return null;
    }

    @Override
    public final Object createFromModule() {
        zzdw tester;
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        k8.a(context);
        // The flag is checked before the try, so neither the flag read nor k8.a is covered by the
        // catch below.
        if (!((Boolean) zzbd.zzc().a(k8.F9)).booleanValue()) {
            return null;
        }
        try {
            // lets the RemoteException catch compile
            if (false) {
                throw (RemoteException) null;
            }
            tester = ((zzdx) zzs.zzb(context, "com.google.android.gms.ads.DynamiteOutOfContextTesterCreatorImpl", new zzad())).zze(objectWrapper, this.adConfig, 252130000);
            return tester;
        } catch (zzr | RemoteException | NullPointerException e) {
            // Unlike the sibling module paths, this one hands the exception and the
            // "ClientApiBroker.getOutOfContextTester" label to Id.c(context).a before it returns
            // null.
            Id.c(context).a("ClientApiBroker.getOutOfContextTester", e);
            return null;
        }
    }
}
