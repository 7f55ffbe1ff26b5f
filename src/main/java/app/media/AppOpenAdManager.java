/*
 * Tracks one app-open ad: the cached ad, whether a load or a show is under way, and when the ad
 * arrived. loadAd starts a request that AppOpenLoadCallback completes by writing these public
 * fields. AppOpenFullScreenCallback later empties the cache and asks for the next ad.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;

import app.prefs.AppPreferences;

import com.jalritor.Unseen.NolastSeen.ModelClass.StartupApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdManager {
    public final StartupApp app;
    public final AppPreferences prefsHelper;
    public AppOpenAd appOpenAd;
    public boolean loading;
    public boolean showing;
    public long loadedTime;
    // The full-screen "AD is Loading" dialog shown before the ad; one at a time, app-wide.
    public static Dialog loadingDialog;

    public AppOpenAdManager(StartupApp startupApp) {
        this.app = startupApp;
        this.prefsHelper = new AppPreferences(startupApp.getApplicationContext());
        this.appOpenAd = null;
        this.loading = false;
        this.showing = false;
        this.loadedTime = 0L;
    }

    public final void loadAd(Context context) {
        // The loading flag blocks a second request while one is in flight. Only the load callback
        // clears it, on success or on failure.
        if (!this.loading) {
            // Reload when no ad is cached or the cached one is four hours old
            if (this.appOpenAd == null || new Date().getTime() - this.loadedTime >= 14400000) {
                this.loading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad unit id comes from the "unseen_shared_pref" store under "my_app_open".
                // The placeholder string is used when that key is absent.
                String adUnitId = context.getSharedPreferences("unseen_shared_pref", 0).getString("my_app_open", "YOUR_APP_OPEN_AD_UNIT_ID");
                AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this);
                AppOpenAd.load(context, adUnitId, adRequest, appOpenLoadCallback);
            }
        }
    }
}
