/*
 * Reacts to the display life of one app-open ad on behalf of an AppOpenAdManager. Dismissal and
 * show failure both drop the cached ad and clear the showing flag, so the manager's next loadAd
 * finds no ad and requests a fresh one. That reload runs right away unless the ad-free preference
 * is set. When the ad appears, two views inside the shared loading dialog are hidden; on dismissal
 * the dialog itself is closed.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.ads.ShowAdListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final ShowAdListener listener;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, ShowAdListener showAdListener, Activity activity) {
        this.manager = appOpenAdManager;
        this.listener = showAdListener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.showing = false;
        // Any exception from dismissing the dialog is swallowed, so the reset above stays in place
        // and the reload below still runs.
        try {
            Dialog dialog = AppOpenAdManager.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception unused) {
        }
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.listener.getClass();
        if (!appOpenAdManager.prefsHelper.isAdFree()) {
            // The activity serves as the Context for the new ad request.
            appOpenAdManager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, a failed show does not touch the loading dialog; it only resets the
        // manager and reloads.
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.listener.getClass();
        if (!appOpenAdManager.prefsHelper.isAdFree()) {
            appOpenAdManager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        try {
            Dialog dialog = AppOpenAdManager.loadingDialog;
            if (dialog != null) {
                dialog.findViewById(2131362446).setVisibility(View.GONE);
                dialog.findViewById(2131362624).setVisibility(View.GONE);
            }
        } catch (Exception unused) {
        }
    }
}
