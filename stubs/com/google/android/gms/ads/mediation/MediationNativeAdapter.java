// Stand-in for the Google Mobile Ads SDK interface MediationNativeAdapter: not served by any registry; only
// what the mediation stand-ins need.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
