// Stand-in for the Google Mobile Ads SDK internal class zzr (the remote creator exception): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.ads.internal.util.client;

public class zzr extends Exception {
    public zzr(String message) {
        super(message);
    }
}
