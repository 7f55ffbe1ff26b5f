/*
 * Full-screen content callback that RemoveAdClickListener mode 0 attaches to AdHolder's
 * interstitial. A dismissal and a failed show are handled alike. First the shared ad is cleared,
 * since an interstitial is shown once. Then mode 0 finishes the current activity, and any other
 * mode sets showImages, starts MainActivity and calls finishAffinity. Clicks, impressions and the
 * shown event are ignored.
 */
package app.chat.listeners;

import static app.media.TimeUtil.showImages;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.AdHolder;

public final class MainActivityAdCallback extends FullScreenContentCallback {
    public final RemoveAdClickListener owner;
    public final int mode;

    public MainActivityAdCallback(RemoveAdClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        // Called when a click is recorded for an ad.

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode){
            case 0:
                // With the field back to null, code such as GalleryUpdateTask sees that no ad is
                // held and loads a new one.
                AdHolder.interstitialAd = null;
                owner.activity.finish();
                return;
            default:
                AdHolder.interstitialAd = null;
                RemoveAdClickListener listener = owner;
                if (!listener.activity.prefs.isAdRemoved()) {
                    // showImages is a static in TimeUtil, so the true value outlives this
                    // activity, and RemoveAdClickListener checks it on a later click.
                    showImages = true;
                    Intent goIntent = new Intent(listener.activity,
                            MainActivity.class);
                    listener.activity.startActivity(goIntent);
                    // finishAffinity runs after startActivity, so it closes this activity and
                    // those below it with the same affinity while the new MainActivity stays.
                    listener.activity.finishAffinity();
                } else {
                    showImages = true;
                    Intent goIntent = new Intent(listener.activity,
                            MainActivity.class);
                    listener.activity.startActivity(goIntent);
                    listener.activity.finishAffinity();
                }
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when ad fails to show.
        switch (mode){
            case 0:
                // A failed show takes the same steps as a dismissal, so the user still leaves the
                // screen without seeing an ad.
                AdHolder.interstitialAd = null;
                owner.activity.finish();

                return;
            default:
                AdHolder.interstitialAd = null;
                RemoveAdClickListener listener = owner;
                if (!listener.activity.prefs.isAdRemoved()) {
                    showImages = true;
                    Intent goIntent = new Intent(listener.activity,
                            MainActivity.class);
                    listener.activity.startActivity(goIntent);
                    listener.activity.finishAffinity();
                } else {
                    showImages = true;
                    Intent goIntent = new Intent(listener.activity,
                            MainActivity.class);
                    listener.activity.startActivity(goIntent);
                    listener.activity.finishAffinity();
                }
        }

    }

    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when ad is shown.
    }
}
