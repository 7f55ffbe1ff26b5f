/*
 * Creates a search ad object from the context, size and unit id; it holds no Xb config. The
 * client-API path calls zzf without a config, and the module path passes null in its place to the
 * loader's zza with the constant 3. The fallback passes "search" to zzaz.a and returns a new zzfm.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.client.zzr;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SearchAdCreator extends AdCreator {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final zzaz loader;

    public SearchAdCreator(zzaz loader, Context context, zzr adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.context, "search");
        return new zzfm();
    }

    @Override
    public final Object createFromClientApi(zzcr remoteCreator) {
        return remoteCreator.zzf(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, 252130000);
    }

    @Override
    public final Object createFromModule() {
        return this.loader.a.zza(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
