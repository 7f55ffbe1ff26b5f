// Stand-in for the Google Mobile Ads SDK interface InitializationStatus: not served by any registry; only the
// members this app uses.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
