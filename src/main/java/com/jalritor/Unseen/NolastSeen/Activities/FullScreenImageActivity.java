/*
 * Shows images full screen, with a banner ad strip. onCreate binds the views and reads the
 * starting index from the "Full_Image" extra. If the intent has extras, it starts one background
 * thread running StatusImageScanTask on whichever of two image folders exists, passing along the
 * screen height and width. The back layout and the full image view both use
 * ShareImageClickListener, told apart by 0 and 1. The ad setup then applies the premium and
 * connectivity checks and passes 2 to AdLoadListener.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.listeners.AdLoadListener;
import app.chat.listeners.ShareImageClickListener;
import app.chat.listeners.StatusImageScanTask;

import app.media.MediaFile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalritor.Unseen.NolastSeen.R;
import com.jalritor.Unseen.NolastSeen.Utils.HackyViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class FullScreenImageActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public MediaFile currentImage;
    /**
     * Created along with the activity on the main thread, so it is bound to the main looper and
     * anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler();
    public HackyViewPager imagePager;
    public RelativeLayout backButtonLayout;
    /**
     * Declared final, so the list reference is fixed, though its contents can change.
     */
    public final ArrayList imagePaths = new ArrayList<>();
    public ImageView fullImageView;
    /**
     * Defaults to 0, both when the intent has no extras and when the "Full_Image" extra is
     * missing.
     */
    public int selectedPosition;
    public AppPreferences adConfig;
    public FrameLayout adFrame;
    public RelativeLayout adContainer, nativeAdView;
    public AdView bannerAdView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.full_image_status_activity);
        LinearLayout adPlaceHolder = findViewById(R.id.adPlaceHolder);
        this.backButtonLayout = findViewById(R.id.backLayout);
        this.imagePager = findViewById(R.id.PdfViewPager);
        this.fullImageView = findViewById(R.id.fullImageView);
        adFrame = findViewById(R.id.adFrame);
        adContainer = findViewById(R.id.adContainer);
        adConfig = new AppPreferences(this);
        Intent intent = getIntent();
        this.backButtonLayout.setOnClickListener(new ShareImageClickListener(this, 0));
        // Without extras, no scan thread starts and selectedPosition keeps its default of 0.
        if (intent.getExtras() != null) {
            this.selectedPosition = intent.getIntExtra("Full_Image", 0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The screen size is measured in pixels and handed to the scan task together with the
            // chosen folder.
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            // WhatsApp keeps its images in one of two locations
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(Environment.getExternalStorageDirectory());
            String separator = File.separator;
            // The separator plus the literal's leading slash produce a doubled slash; java.io.File
            // collapses repeated separators when it normalizes the path, so the folder check is
            // unaffected.
            pathBuilder.append(separator);
            pathBuilder.append("/WhatsApp/Media/WhatsApp Images");
            File imagesFolder = new File(pathBuilder.toString());
            StringBuilder mediaPathBuilder = new StringBuilder();
            mediaPathBuilder.append(Environment.getExternalStorageDirectory());
            mediaPathBuilder.append(separator);
            mediaPathBuilder.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
            File mediaImagesFolder = new File(mediaPathBuilder.toString());
            // The first folder wins when both exist, and the second is tried only if the first is
            // missing. If neither exists, no thread starts. The last argument differs between the
            // branches: 0 for the first folder, 1 for the second.
            if (imagesFolder.exists()) {
                // A plain new Thread runs the scan, so onCreate returns without waiting for the
                // folder listing.
                new Thread(new StatusImageScanTask(this, imagesFolder, screenHeight, screenWidth, 0)).start();
            } else if (mediaImagesFolder.exists()) {
                new Thread(new StatusImageScanTask(this, mediaImagesFolder, screenHeight, screenWidth, 1)).start();
            }
        }
        // This listener is set after the scan thread may already be running; it does not depend on
        // the scan having finished.
        this.fullImageView.setOnClickListener(new ShareImageClickListener(this, 1));
        // Banner ads are shown only to non-premium users with an active connection
        if (!adConfig.isPremium()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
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
                // For example, a 720 px wide screen at density 2.0 gives a 360 dp banner width.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                // This screen passes 2 to the shared AdLoadListener.
                bannerAdView.setAdListener(new AdLoadListener(this, 2));
                bannerAdView.loadAd(adRequest);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
