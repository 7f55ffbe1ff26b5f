/*
 * Lists images from a media folder in a two-column grid. onCreate picks the first existing of two
 * folder paths and starts a FolderScanTask on a new thread for it, then gives the RecyclerView a
 * grid layout manager. The scroll position is kept across pauses: onPause saves the layout
 * manager's state into listState, and onResume hands it back. Banner ads use the premium and
 * connectivity checks, with listener value 4.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.GalleryAdapter;
import app.chat.listeners.AdLoadListener;
import app.chat.listeners.FolderScanTask;
import app.sheet.ClickAction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class ImagesGalleryActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Declared final, so the reference never changes while its contents may.
     */
    public final ArrayList imagePaths = new ArrayList<>();
    /**
     * Holds the layout manager's saved state between onPause and the next onResume; it is null
     * until the first pause.
     */
    public Parcelable listState;
    public LinearLayout adHolder;
    public FrameLayout adFrame;
    public RelativeLayout adContainer, nativeAdView;
    public AdView bannerAdView;
    public AppPreferences adConfig;
    public RecyclerView imageList;
    public GalleryAdapter adapter;
    /**
     * Built on the main thread along with the activity, so it is bound to the main looper.
     */
    public final Handler handler = new Handler();
    public RelativeLayout backButtonLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_images_gallery);
        this.adHolder = findViewById(R.id.adPlaceHolder);
        adFrame = findViewById(R.id.adFrame);
        adContainer = findViewById(R.id.adContainer);
        this.imageList = findViewById(R.id.imagesList);
        this.backButtonLayout = findViewById(R.id.backLayout);
        adConfig = new AppPreferences(this);
        // WhatsApp keeps its images in one of two locations
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        pathBuilder.append(separator);
        pathBuilder.append("/WhatsApp/Media/WhatsApp Images");
        File imagesFolder = new File(pathBuilder.toString());
        StringBuilder mediaPathBuilder = new StringBuilder();
        mediaPathBuilder.append(Environment.getExternalStorageDirectory());
        mediaPathBuilder.append(separator);
        mediaPathBuilder.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
        File mediaImagesFolder = new File(mediaPathBuilder.toString());
        // The first folder is preferred when both exist; with neither present, no scan thread
        // starts. The final argument is 0 or 1 depending on the branch taken.
        if (imagesFolder.exists()) {
            new Thread(new FolderScanTask(this, imagesFolder, 0)).start();
        } else if (mediaImagesFolder.exists()) {
            new Thread(new FolderScanTask(this, mediaImagesFolder, 1)).start();
        }
        // Sets up two columns. setHasFixedSize(true) tells RecyclerView that changes to the
        // adapter's content do not change the list's own size, so it can skip a full relayout for
        // them.
        this.imageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.imageList.setHasFixedSize(true);
        // ClickAction takes the value 3 first and this activity second, the reverse of the
        // argument order the listeners use on the other screens.
        this.backButtonLayout.setOnClickListener(new ClickAction(3, this));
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
                // For example, 1080 px at density 3.0 gives exactly 360 dp.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                // This screen passes 4 to the shared AdLoadListener.
                bannerAdView.setAdListener(new AdLoadListener(this, 4));
                bannerAdView.loadAd(adRequest);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        // Captures the grid's current scroll state so the next onResume can restore it.
        this.listState = imageList.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The layout manager is set in onCreate, which runs before onResume, so getLayoutManager()
        // is not null here. On the first resume nothing has been saved yet, so listState is still
        // null.
        this.imageList.getLayoutManager().onRestoreInstanceState(this.listState);
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
