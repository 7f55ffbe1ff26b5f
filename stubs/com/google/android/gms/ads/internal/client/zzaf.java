// Stand-in for the Google Mobile Ads SDK internal class zzaf (a remote creator function): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

import com.google.android.gms.ads.internal.util.client.zzq;

public class zzaf implements zzq {
    @Override
    public Object zza(IBinder binder) {
        return binder;
    }
}
