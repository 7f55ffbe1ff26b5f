/*
 * Places a loaded banner ad into a screen's layout, or hides a banner area when loading fails, for
 * either the main screen or the chat view screen. The constructor used fixes variant, and both
 * callbacks switch on it to pick which field to touch and which host's adView to insert. The two
 * constructors store their layouts in opposite fields, so layout and container swap roles between
 * the variants.
 */
package app.chat.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdBannerListener extends AdListener {
    /**
     * Set to 0 by the MainActivity constructor and 1 by the MyChatViewActivity constructor; the
     * default branches in both callbacks therefore serve variant 0.
     */
    public final int variant;
    public final RelativeLayout layout;
    public final android.view.ViewGroup container;
    public final Object host;

    /* Variant 0 constructor — MainActivity */
    public AdBannerListener(MainActivity activity, RelativeLayout moreBanner, RelativeLayout topBanner) {
        this.variant = 0;
        this.host = activity;
        this.layout = moreBanner;
        this.container = topBanner;
    }

    /* Variant 1 constructor — MyChatViewActivity */
    public AdBannerListener(MyChatViewActivity activity, FrameLayout banner, RelativeLayout bannerLayout) {
        this.variant = 1;
        this.host = activity;
        this.container = banner;
        this.layout = bannerLayout;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.variant) {
            case 1: {
                View v = this.layout;
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // Only variant 0 reaches this branch, where container holds the top banner
                // RelativeLayout passed to its constructor, so this cast matches the stored
                // object.
                View v = (RelativeLayout) this.container;
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.variant) {
            case 1: {
                android.view.ViewGroup bannerLayout = (FrameLayout) this.container;
                // Existing children are removed first, because adding a view that already has a
                // parent throws, and a repeated load would otherwise stack ads in the same layout.
                bannerLayout.removeAllViews();
                bannerLayout.addView(((MyChatViewActivity) this.host).adView);
                return;
            }
            default: {
                android.view.ViewGroup parent = this.layout;
                parent.removeAllViews();
                parent.addView(((MainActivity) this.host).adView);
                return;
            }
        }
    }
}
