package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;
import com.jalritor.Unseen.NolastSeen.R;

/**
 * Native ad callback shared by two screens: kind 5 is the language picker, kind 6 the slide screen.
 * A loaded ad is bound to a fresh NativeAdView, which then replaces the placeholder in the screen's
 * adContainer. An ad arriving after the screen is gone is destroyed unused.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Activity activity;

    public NativeAdLoadListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Checked before inflating so no view is built for a screen that is closing. An ad that is
        // not shown is destroyed here.
        if (activity.isDestroyed() || activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_unified, null);
        // Both kinds use the language screen's binding helper on the same layout.
        SelectLanguageActivity.populateNativeAdView(nativeAd, adView);
        switch (kind) {
            case 5: {
                SelectLanguageActivity languageActivity = (SelectLanguageActivity) activity;
                // Clearing first makes a later ad replace the earlier one instead of stacking
                // beside it.
                languageActivity.adContainer.removeAllViews();
                languageActivity.adContainer.addView(adView);
                return;
            }
            // Any kind other than 5 lands here, so the activity must then be a SlideScreenActivity
            // or the cast throws.
            default: {
                SlideScreenActivity slideActivity = (SlideScreenActivity) activity;
                slideActivity.adContainer.removeAllViews();
                slideActivity.adContainer.addView(adView);
            }
        }
    }
}
