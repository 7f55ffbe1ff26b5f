/*
 * Keeps the result of an interstitial load in MyChatViewActivity.interstitialAd. A successful load
 * stores the ad and a failed load stores null, so the field shows whether an ad is ready.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ChatAdLoadCallback extends InterstitialAdLoadCallback {
    public final MyChatViewActivity activity;

    public ChatAdLoadCallback(MyChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
