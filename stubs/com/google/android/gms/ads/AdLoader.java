// Stand-in for the Google Mobile Ads SDK class AdLoader: not served by any registry; only the members this
// app calls. Every loadAd is answered "no fill" through the AdListener given to the builder; the native ad
// listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoFill.post(adListener);
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        AdListener adListener;
        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
