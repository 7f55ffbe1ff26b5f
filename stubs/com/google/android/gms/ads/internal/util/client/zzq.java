// Stand-in for the Google Mobile Ads SDK internal class zzq (a remote creator function): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.util.client;

import android.os.IBinder;

public interface zzq {
    Object zza(IBinder binder);
}
