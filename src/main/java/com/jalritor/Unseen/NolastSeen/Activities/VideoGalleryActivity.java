/*
 * Lists videos from a messenger's media folder in a two-column grid, with a native ad layout and
 * an adaptive banner for online non-premium users. onCreate checks the older shared-storage path
 * first and the Android/media path second. It starts a VideoScanTask on a new thread for the first
 * that exists, tagged 0 or 1. When neither folder exists, no scan starts. The grid's scroll
 * position is saved in onPause and restored in onResume through listState.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.sheet.ClickAction;

import app.prefs.AppPreferences;

import app.chat.listeners.VideoScanTask;
import app.chat.listeners.AdLoadListener;

import app.chat.GalleryAdapter;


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

public class VideoGalleryActivity extends BaseActivity {
    
	public static final int INITIAL_STATE = 0;
		
	public GalleryAdapter videoAdapter;
	public AppPreferences  preferences;
	public Parcelable listState;
	public final ArrayList videoFiles = new ArrayList();
	
	public FrameLayout adContainer;
	public RelativeLayout nativeAdLayout, adLayout;
	
    public LinearLayout bannerContainer;
	public RecyclerView videoList;
	/**
	 * Created on the main thread with the no-argument constructor, so it binds to the main looper
	 * and anything posted to it runs on the UI thread.
	 */
	public final Handler handler = new Handler();

	public AdView bannerAdView;

	@Override 
	public final void onBackPressed() {
		finish();  
	} 
	
	@Override 
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_gallery);
		
       	preferences = new AppPreferences(this);
		videoList = findViewById(R.id.video_list);
		adLayout = findViewById(R.id.tool_fl);
		adContainer = findViewById(R.id.i_fit);
		findViewById(R.id.back).setOnClickListener(new ClickAction(6, this));
		bannerContainer = findViewById(R.id.adLayout);
		// The separator followed by a leading slash gives a doubled slash, which File collapses
		// when it normalises the path.
		File videosFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "/WhatsApp/Media/WhatsApp Video");
		File mediaVideosFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
		if (videosFolder.exists()) { 
			// Only the first existing folder is scanned; if both exist, the Android/media copy is
			// never read.
			new Thread(new VideoScanTask(this, videosFolder, 0)).start();
		} else if (mediaVideosFolder.exists()) { 
			new Thread(new VideoScanTask(this, mediaVideosFolder, 1)).start();
		}
        getApplicationContext();
        // A two-column grid; the layout manager is set after the scan thread starts.
        videoList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
		videoList.setHasFixedSize(true);          
		if (!preferences.isPremium()) {
			ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			// Ads need both a non-premium user and a connected network; otherwise adLayout is
			// hidden with GONE.
			if (networkInfo != null && networkInfo.isConnected()) {
				adLayout.setVisibility(View.VISIBLE);
                RelativeLayout parent = null;
                LayoutInflater inflater = null;

                if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
                    inflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                }

                nativeAdLayout = (RelativeLayout) inflater.inflate(R.layout.native_ad_layout_videogallary, parent);

                adContainer.removeAllViews();
                adContainer.addView(nativeAdLayout);

                nativeAdLayout.startLayoutAnimation();
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(preferences.getBannerAdUnitId());

                AdRequest adRequest = new AdRequest.Builder().build();

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts the screen width from pixels to dp for the adaptive size. For example,
                // 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
                int adWidth = (int) (widthPixels / density);
                // The SDK chooses the banner height for this width in the current orientation, so
                // a rotation needs a new size.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                bannerAdView.setAdSize(adSize);
                bannerAdView.setAdListener(new AdLoadListener(this, 6));
                bannerAdView.loadAd(adRequest);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		} else {
			adLayout.setVisibility(View.GONE);
		}
	}
	
	 
	
	@Override
	public final void onPause() {        
		// The layout manager's state is captured before super.onPause, while the list is still
		// attached.
		listState = videoList.getLayoutManager().onSaveInstanceState();		super.onPause();
	}
	 
	@Override
	public final void onResume() {
		// On the first resume no pause has run yet, so listState is still null at this point.
		videoList.getLayoutManager().onRestoreInstanceState(listState);
		super.onResume();        
	}
}
