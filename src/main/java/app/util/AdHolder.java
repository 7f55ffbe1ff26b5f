package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

/**
 * Holds the one interstitial shared by the screens, and applies the app language.
 * <p>
 * The interstitial is loaded with the ad unit id saved under "my_interstitial" in the
 * "unseen_shared_pref" file. Loading is asynchronous: the load methods return null at once and the
 * ad lands in {@link #interstitialAd} when it arrives (a failed load clears it). Screens clear the
 * slot after showing the ad, since an interstitial can be shown only once.
 */
public final class AdHolder {
    /** The shared interstitial slot that every screen reads. */
    public static InterstitialAd interstitialAd;
    /** Older names for the slot; the load callback fills them with the same ad. */
    public static InterstitialAd sharedAd;
    public static InterstitialAd instance;

    private AdHolder() {
    }

    public static InterstitialAd loadInterstitial(Activity activity) {
        // This reads the same file as AppPreferences.PREFS_NAME. The default is used when no id
        // has been saved.
        String adUnitId = activity.getSharedPreferences("unseen_shared_pref", 0).getString("my_interstitial", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // All three names get the same ad, so whichever one a screen reads, it sees the
                // same instance.
                interstitialAd = ad;
                sharedAd = ad;
                instance = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load also drops any earlier ad that had not been shown.
                interstitialAd = null;
                sharedAd = null;
                instance = null;
            }
        });
        // This always returns null. Callers read interstitialAd after the callback has run.
        return null;
    }

    public static void applyLocale(Context context, String language) {
        // This takes a bare language code such as "en", with no region.
        Locale locale = new Locale(language);
        // This changes the process-wide default locale, which also affects date and number
        // formatting.
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        // The application context is updated too, so strings loaded through it match. It is
        // skipped when it is the same object.
        if (appContext != null && appContext != context) {
            update(appContext.getResources(), locale);
        }
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Views already inflated keep their text until the screen is recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
