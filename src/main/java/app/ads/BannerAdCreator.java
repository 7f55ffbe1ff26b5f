/*
 * Supplies a banner ad object in three ways, one per AdCreator method it overrides: a new zzfm
 * after passing "banner" to zzaz.a, the zzd call on a remote zzcr creator, or the loader's zza
 * call. The five final constructor values are shared by all three paths, so each path builds from
 * the same context, size, unit id and config.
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

public final class BannerAdCreator extends AdCreator {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final Xb adConfig;
    public final zzaz loader;

    public BannerAdCreator(zzaz loader, Context context, zzr adSize, String adUnitId, Xb adConfig) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.context, "banner");
        return new zzfm();
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        return remoteCreator.zzd(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.adConfig, 252130000);
    }

    @Override
    public final Object createFromModule() {
        // This is the same module call the app-open and search creators make; only the last
        // constant differs: 1 here, 4 for app-open and 3 for search.
        return this.loader.a.zza(this.context, this.adSize, this.adUnitId, this.adConfig, 1);
    }
}
