// Stand-in for the Google Mobile Ads SDK interface AdapterStatus: not served by any registry; only what
// InitializationStatus needs.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
