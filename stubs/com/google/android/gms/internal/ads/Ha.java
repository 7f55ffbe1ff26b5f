// Stand-in for the Google Mobile Ads SDK internal class Ha (the H5 ads event listener wrapper): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;

public final class Ha {
    public final OnH5AdsEventListener listener;

    public Ha(OnH5AdsEventListener listener) {
        this.listener = listener;
    }

    /** Passes an H5 ads event on to the listener. */
    public void a(String event) {
        listener.onH5AdsEvent(event);
    }
}
