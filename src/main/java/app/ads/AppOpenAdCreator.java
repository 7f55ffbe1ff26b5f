/*
 * Supplies an app-open ad object in three ways, one per AdCreator method it overrides: a new zzfm
 * as the fallback, the zzc call on a remote zzcr creator, or the zza call on the loader's a field
 * with the constant 4. All three read the same five constructor values, which are final, so every
 * path gets the same context, size, unit id and config.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.Xb;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class AppOpenAdCreator extends AdCreator {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final Xb adConfig;
    public final zzaz loader;

    public AppOpenAdCreator(zzaz loader, Context context, zzr adSize, String adUnitId, Xb adConfig) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.context, "app_open");
        return new zzfm();
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        // The context is passed wrapped in an ObjectWrapper, while the size, unit id and config
        // are passed as they are.
        return remoteCreator.zzc(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.adConfig, 252130000);
    }

    @Override
    public final Object createFromModule() {
        return this.loader.a.zza(this.context, this.adSize, this.adUnitId, this.adConfig, 4);
    }
}
