/*
 * Runnable that RemoveAdClickListener mode 1 posts one second after revealing the container. It
 * hides the container and shows AdHolder's interstitial over the activity when one is held.
 */
package app.chat.listeners;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.AdHolder;

public final class DelayedInterstitialShowTask implements Runnable {
    public final RemoveAdClickListener listener;
    public final int mode;

    public DelayedInterstitialShowTask(RemoveAdClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The ad is looked up at run time, so if the field turned null during the
                // one-second wait, show is skipped.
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
