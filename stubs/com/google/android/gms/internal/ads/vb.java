// Stand-in for the Google Mobile Ads SDK internal class vb (a remote creator function): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

import com.google.android.gms.ads.internal.util.client.zzq;

public class vb implements zzq {
    public final int kind;

    public vb(int kind) {
        this.kind = kind;
    }

    @Override
    public Object zza(IBinder binder) {
        return binder;
    }
}
