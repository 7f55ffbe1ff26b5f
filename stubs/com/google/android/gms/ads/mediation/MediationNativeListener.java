// Stand-in for the Google Mobile Ads SDK interface MediationNativeListener: not served by any registry; only
// the members this app calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationNativeListener {
    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError adError);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter);
}
