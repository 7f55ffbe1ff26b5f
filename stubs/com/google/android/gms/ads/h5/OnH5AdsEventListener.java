// Stand-in for the Google Mobile Ads SDK interface OnH5AdsEventListener: not served by any registry; only the
// members this app uses.
package com.google.android.gms.ads.h5;

public interface OnH5AdsEventListener {
    void onH5AdsEvent(String event);
}
