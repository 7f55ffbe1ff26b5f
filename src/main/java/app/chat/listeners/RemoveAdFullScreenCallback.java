/*
 * Full-screen content callback that RemoveAdClickListener mode 1 attaches to the shared
 * interstitial. When the ad is dismissed, or fails to show, AdHolder's ad is set to null first,
 * because a shown interstitial cannot be reused. After that, mode 0 just finishes the activity.
 * Any other mode marks showImages true, opens MainActivity and runs finishAffinity. The other
 * events are left empty.
 */
package app.chat.listeners;

import static app.media.TimeUtil.showImages;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.AdHolder;

public final class RemoveAdFullScreenCallback extends FullScreenContentCallback {
    public final int mode;
    public final RemoveAdClickListener owner;

    public RemoveAdFullScreenCallback(RemoveAdClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        // Called when a click is recorded for an ad.

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                // Nulling the shared field tells later callers, such as RemoveAdClickListener and
                // GalleryUpdateTask, that no ad is ready.
                AdHolder.interstitialAd = null;
                owner.activity.finish();
                return;
            default:
                AdHolder.interstitialAd = null;
                RemoveAdClickListener listener = owner;
                if (!listener.activity.prefs.isAdRemoved()) {
                    // The static showImages flag is set before the new screen opens, and the next
                    // RemoveAdClickListener click reads it.
                    showImages = true;
                    Intent goIntent = new Intent(listener.activity,
                            MainActivity.class);
                    listener.activity.startActivity(goIntent);
                    // startActivity comes before finishAffinity, so MainActivity is already
                    // launched when this activity and the lower ones with its affinity close.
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
        switch (mode) {
            case 0:
                // A show failure is handled exactly like a dismissal, so the screen is never left
                // waiting on an ad.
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
