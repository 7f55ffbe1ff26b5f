/*
 * Runnable that RemoveAdClickListener mode 0 posts one second after showing the container. It
 * hides the container again and shows the interstitial held in AdHolder over the activity, if one
 * is held.
 */
package app.chat.listeners;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.AdHolder;

public final class DelayedAdShowTask implements Runnable {
    public final RemoveAdClickListener listener;
    public final int mode;

    public DelayedAdShowTask(RemoveAdClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Both branches read the ad from AdHolder when the task runs, not when it was posted. If
        // the ad was cleared during the delay, only the container is hidden.
        switch (mode) {
            case 0:
                listener.activity.container.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show(listener.activity);
                }
                return;
            default:
                listener.activity.container.setVisibility(View.GONE);
                InterstitialAd pendingAd = AdHolder.interstitialAd;
                if (pendingAd != null) {
                    pendingAd.show(listener.activity);
                }
        }
    }
}
