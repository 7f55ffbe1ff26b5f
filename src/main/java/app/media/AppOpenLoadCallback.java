/*
 * Receives the result of one AppOpenAd.load request started by AppOpenAdManager.loadAd and writes
 * it back into that manager.
 */
package app.media;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only the loading flag is reset, so the next loadAd call can start a new request.
        this.manager.loading = false;
        Log.d("lolo", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = appOpenAd;
        appOpenAdManager.loading = false;
        // This time stamp lets loadAd judge, against the current time, when the cached ad has aged
        // enough to be replaced.
        appOpenAdManager.loadedTime = new Date().getTime();
        Log.d("lolo", "onAdLoaded.");
    }
}
