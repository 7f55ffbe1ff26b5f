/*
 * Reacts to a full-screen ad's lifecycle for three kinds of owner, chosen by variant: 1 for a
 * ClickAction whose target is the language screen, 0 for the chat view screen, and any other value
 * for an AppOpenAdLoadCallback driving the splash screen. For variants 0 and 1, closing the ad and
 * failing to show it lead to the same navigation, so the user moves on either way; only the close
 * path for variant 0 writes interstitial_key. For the splash owner, the end of the ad swaps the
 * loading views for the start button. The owner object must match the variant, or the casts throw
 * ClassCastException.
 */
package app.chat.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.util.AdHolder;
import app.media.TimeUtil;
import app.sheet.ClickAction;
import app.util.PrefsUtil;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final int variant;
    /**
     * Cast to a different type in each callback depending on variant, so its runtime type has to
     * agree with the variant passed in.
     */
    public final Object owner;

    public InterstitialCallback(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        // Variant 1 skips the superclass call; every other variant, including 0, still calls it.
        switch (this.variant) {
            case 1:
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 1: {
                // The shared static ad reference is dropped once the ad has closed, so a later
                // show attempt does not reuse this ad object.
                AdHolder.interstitialAd = null;
                ClickAction action = (ClickAction) this.owner;
                SelectLanguageActivity activity = (SelectLanguageActivity) action.target;
                SharedPreferences sharedPreferences = activity.preferences.sharedPreferences;
                String key = "localization_unseen";
                String defaultValue = "en";
                // Falls back to "en" when no language has been saved under this key yet.
                String langCode = sharedPreferences.getString(key, defaultValue);
                AdHolder.applyLocale(activity, langCode);
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                activity.startActivity(intent);
                // Finishing removes the language screen from the back stack, so pressing back on
                // the main screen does not return to it.
                activity.finish();
                return;
            }
            case 0: {
                MyChatViewActivity activity = (MyChatViewActivity) this.owner;
                activity.interstitialAd = null;
                // Only this close path writes the flag as false; the failure-to-show path below
                // leaves it unchanged.
                PrefsUtil.putBoolean(activity.prefs.sharedPreferences, "interstitial_key", false);
                // returnToMain is a shared static flag consumed once: it is reset before the main
                // screen is started, so a later close does not start it a second time.
                if (TimeUtil.returnToMain) {
                    TimeUtil.returnToMain = false;
                    Context applicationContext = activity.getApplicationContext();
                    activity.startActivity(new Intent(applicationContext, MainActivity.class));
                }
                // The chat screen finishes whether or not the main screen was started above.
                activity.finish();
                return;
            }
            default: {
                super.onAdDismissedFullScreenContent();
                AppOpenAdLoadCallback callback = (AppOpenAdLoadCallback) this.owner;
                // Once the ad closes the waiting and loading indicators go and
                // the continue control is shown.
                callback.splash.splashAnimation.setVisibility(View.GONE);
                callback.splash.statusText.setVisibility(View.GONE);
                callback.splash.startButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.variant) {
            case 1: {
                // Same steps as the close path for this variant, so a failed show still applies
                // the saved language and opens the main screen.
                AdHolder.interstitialAd = null;
                ClickAction action = (ClickAction) this.owner;
                SelectLanguageActivity activity = (SelectLanguageActivity) action.target;
                SharedPreferences sharedPreferences = activity.preferences.sharedPreferences;
                String key = "localization_unseen";
                String defaultValue = "en";
                String langCode = sharedPreferences.getString(key, defaultValue);
                AdHolder.applyLocale(activity, langCode);
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 0: {
                MyChatViewActivity activity = (MyChatViewActivity) this.owner;
                // Same as the close path for this variant, except that interstitial_key is not
                // written here.
                activity.interstitialAd = null;
                if (TimeUtil.returnToMain) {
                    TimeUtil.returnToMain = false;
                    Context applicationContext = activity.getApplicationContext();
                    activity.startActivity(new Intent(applicationContext, MainActivity.class));
                }
                activity.finish();
                return;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenAdLoadCallback callback = (AppOpenAdLoadCallback) this.owner;
                // The splash screen ends in the same state as after a normal close, so the user
                // can continue even when the ad never appeared.
                callback.splash.splashAnimation.setVisibility(View.GONE);
                callback.splash.statusText.setVisibility(View.GONE);
                callback.splash.startButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.variant) {
            // Impressions are ignored for the two activity owners; only the splash owner calls the
            // superclass.
            case 0:
            case 1:
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.variant) {
            case 1: {
                return;
            }
            case 0: {
                return;
            }
            default: {
                super.onAdShowedFullScreenContent();
                AppOpenAdLoadCallback callback = (AppOpenAdLoadCallback) this.owner;
                // The loading indicator is hidden but keeps its space while
                // the ad is on screen.
                callback.splash.statusText.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
