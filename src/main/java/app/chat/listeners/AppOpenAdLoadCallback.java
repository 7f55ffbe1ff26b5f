/*
 * Reacts to an app-open ad load for Splash: a loaded ad is shown over the splash screen at once,
 * and a failed load hides the animation and status text and reveals the start button.
 */
package app.chat.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Splash splash;

    public AppOpenAdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        appOpenAd.show(splash);
        // The full-screen callback is attached to the ad after show is called, using
        // InterstitialCallback with mode 2 and this loader.
        appOpenAd.setFullScreenContentCallback(new InterstitialCallback(2, this));
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        splash.splashAnimation.setVisibility(View.GONE);
        splash.statusText.setVisibility(View.GONE);
        splash.startButton.setVisibility(View.VISIBLE);
    }
}
