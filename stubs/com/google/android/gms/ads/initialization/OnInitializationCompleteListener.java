// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener: not served by any
// registry; only the members this app uses.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
