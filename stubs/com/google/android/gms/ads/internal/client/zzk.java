// Stand-in for the Google Mobile Ads SDK internal class zzk (the ad manager creator): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Xb;

public class zzk {
    /**
     * Creates an ad manager of the given type (1 banner, 3 search, 4 app open) from the ads module. No
     * module is present, so there is none to create.
     */
    public IInterface zza(Context context, zzr adSize, String adUnitId, Xb adapterCreator, int type) {
        return null;
    }
}
