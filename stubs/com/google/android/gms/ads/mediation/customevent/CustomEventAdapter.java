// Stand-in for the Google Mobile Ads SDK class CustomEventAdapter: not served by any registry; only the
// members this app uses.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public final class CustomEventAdapter implements MediationNativeAdapter {
}
