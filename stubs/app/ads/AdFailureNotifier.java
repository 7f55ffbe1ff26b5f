// Stand-in for the Mobile Ads SDK's failure notifier around its no-op ad manager (not served by any
// registry): only the members this app calls.
package app.ads;

import com.google.android.gms.ads.internal.client.zzfm;

public class AdFailureNotifier {
    public final zzfm owner;

    public AdFailureNotifier(zzfm owner) {
        this.owner = owner;
    }
}
