// Stand-in for the Google Mobile Ads SDK internal class pe (the rewarded ad binder proxy): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class pe implements re {
    private final IBinder remote;

    public pe(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
