/*
 * Creates a rewarded ad for one ad unit id. The client-API path calls zzp on the given zzcr. The
 * module path loads ChimeraRewardedAdCreatorImpl through zzs.zzb with a vb(11), gets a raw IBinder
 * back from zze and turns it into a re. The fallback passes "rewarded" to zzaz.a and returns a new
 * zzfs.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfs;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.internal.ads.Xb;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.ads.vb;
import com.google.android.gms.internal.ads.ve;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedAdCreator extends AdCreator {
    public final Context context;
    public final String adUnitId;
    public final Xb adConfig;

    public RewardedAdCreator(Context context, String adUnitId, Xb adConfig) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.context, "rewarded");
        return new zzfs();
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        return remoteCreator.zzp(ObjectWrapper.wrap(this.context), this.adUnitId, this.adConfig, 252130000);
    }

    @Override
    public final Object createFromModule() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        Xb adConfig = this.adConfig;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        re rewardedAd = null;
        try {
            // lets the RemoteException catch compile
            if (false) {
                throw (RemoteException) null;
            }
            IBinder binder = ((ve) zzs.zzb(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", new vb(11))).zze(objectWrapper, adUnitId, adConfig, 252130000);
            // A null binder leaves rewardedAd null, and that null is returned as a normal result,
            // not as a failure.
            if (binder != null) {
                // When the binder's implementation lives in this process, queryLocalInterface
                // returns that object, which is used directly if it is a re; otherwise a new pe is
                // built around the binder.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                rewardedAd = queryLocalInterface instanceof re ? (re) queryLocalInterface : new pe(binder);
            }
            return rewardedAd;
        } catch (zzr | RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
            return null;
        }
    }
}
