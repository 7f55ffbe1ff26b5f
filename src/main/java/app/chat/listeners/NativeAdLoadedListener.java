/*
 * Fills a native ad layout once the ad SDK delivers an ad, and stores the inflated view in
 * MainActivity.nativeAdView. It registers each asset view with the NativeAdView, copies the ad's
 * text, media and icon into them, and hides any asset the ad lacks. It binds the ad last. The view
 * is inflated with no parent and is not attached to any layout here.
 */
package app.chat.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Callback used by the AdLoader to populate the native ad view once the ad
 * has been loaded.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // A null ad leaves nativeAdView unchanged.
        if (ad != null) {
            MainActivity activity = this.activity;

            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unified_body_adapter, null);
            activity.nativeAdView = adView;

            NativeAdView nativeAdView = activity.nativeAdView;

            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
            // Headline, body, advertiser and icon views are disabled; the media and call-to-action
            // views keep their enabled state.
            nativeAdView.getHeadlineView().setEnabled(false);
            nativeAdView.getBodyView().setEnabled(false);
            nativeAdView.getAdvertiserView().setEnabled(false);
            nativeAdView.getIconView().setEnabled(false);
            // INVISIBLE keeps each missing asset's space in the layout, unlike GONE, so the ad's
            // shape stays fixed.
            if (ad.getHeadline() == null) {
                ((TextView) nativeAdView.getHeadlineView()).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
            }
            // Body, advertiser, media and icon are set VISIBLE when present; headline and
            // call-to-action keep the visibility their layout gives them.
            if (ad.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            }

            if (ad.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            if (ad.getMediaContent() == null) {
                nativeAdView.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
                nativeAdView.getMediaView().setVisibility(View.VISIBLE);
            }
            if (ad.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                        ad.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
            }
            // setNativeAd comes after every asset view is registered, because the SDK binds click
            // and impression tracking to the views registered at that point.
            nativeAdView.setNativeAd(ad);
        }
    }
}
