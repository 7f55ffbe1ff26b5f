/*
 * Shows a video thumbnail, loaded by Glide from the video's location, with a play button. onCreate
 * reads that location from the "Full_Video" extra and attaches ShareVideoClickListener to the back
 * layout (0) and the play button (1). The banner ad block that follows passes 3 to AdLoadListener.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.listeners.AdLoadListener;
import app.chat.listeners.ShareVideoClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalritor.Unseen.NolastSeen.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.base.BaseActivity;

public class FullScreenVideoActivity extends BaseActivity {
    public RelativeLayout backButtonLayout;
    /**
     * Taken from the launching intent; null when the activity was started without extras.
     */
    public Bundle extras;
    public ImageView playButtonView;
    /**
     * Stays null when there are no extras or when the bundle lacks "Full_Video".
     */
    public String videoUrl;
    public ImageView thumbnailView;

    public AppPreferences adConfig;
    public FrameLayout adFrame;
    public RelativeLayout adContainer, nativeAdView;
    public AdView bannerAdView;

    /**
     * Forwards whatever onCreate stored in videoUrl, including null, to PlayVideoActivity under
     * the "videoPlayonFullScreen" key.
     */
    public void PlayVideoActivity(View view) {
        startActivity(new Intent(this, PlayVideoActivity.class).putExtra("videoPlayonFullScreen", videoUrl));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.full_image_video_activity);
        LinearLayout adPlaceHolder = findViewById(R.id.adPlaceHolder);
        adConfig = new AppPreferences(this);
        this.thumbnailView = findViewById(R.id.webview);
        this.backButtonLayout = findViewById(R.id.backLayout);
        this.playButtonView = findViewById(R.id.playVideoButton);
        adContainer = findViewById(R.id.adContainer);
        adFrame = findViewById(R.id.adFrame);
        this.backButtonLayout.setOnClickListener(new ShareVideoClickListener(this, 0));
        Intent intent = getIntent();
        this.extras = intent.getExtras();
        if (intent.getExtras() != null) {
            this.videoUrl = extras.getString("Full_Video");
        }
        // This runs even when videoUrl is null, because the load sits outside the extras check.
        Glide.with(this).load(this.videoUrl).into(this.thumbnailView);
        this.playButtonView.setOnClickListener(new ShareVideoClickListener(this, 1));
        // Banner ads are shown only to non-premium users with an active connection
        if (!adConfig.isPremium()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // The strip stays visible only for a non-null NetworkInfo that also reports being
            // connected.
            if (networkInfo != null && networkInfo.isConnected()) {
                adContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null
                        ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
                nativeAdView = (RelativeLayout) inflater.inflate(R.layout.ads_file, null);
                adFrame.removeAllViews();
                adFrame.addView(nativeAdView);
                nativeAdView.startLayoutAnimation();
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(adConfig.getBannerAdUnitId());
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // For example, 1440 px at density 3.5 gives 411.43, which is truncated to 411 dp.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                // This screen passes 3 to the shared AdLoadListener.
                bannerAdView.setAdListener(new AdLoadListener(this, 3));
                bannerAdView.loadAd(adRequest);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
