// Stand-in for the Google Mobile Ads SDK class UnifiedNativeAdMapper: not served by any registry; only the
// members this app uses.
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
}
