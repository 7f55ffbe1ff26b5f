/*
 * Runs a six-page intro pager and, for non-premium users with a connection, a native ad below it.
 * onCreate wires SlidePagerAdapter and SlidePageChangeListener to the static pager field, which
 * each new instance overwrites. showPromptDialog builds a dialog whose button goes to
 * ActionClickListener, and shows it only while folder access has not been granted.
 * onActivityResult accepts a returned content URI whose path ends in a fixed folder name. It keeps
 * persistent read and write permission for it, then stores it in preferences and
 * TimeUtil.folderUri.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.ads.NativeAdLoadListener;

import app.prefs.AppPreferences;

import app.chat.listeners.SlidePageChangeListener;
import app.chat.listeners.EmptyAdListener;
import app.chat.listeners.ActionClickListener;

import app.media.TimeUtil;

import app.chat.SlidePagerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SlideScreenActivity extends BaseActivity {	
	
	/**
	 * Set to this at the start of onCreate; it is null before then, so showPromptDialog must not
	 * run earlier.
	 */
	public SlideScreenActivity hostActivity;

	public FrameLayout adContainer;
	public static ViewPager pager;
	public AppPreferences preferences;
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	
	public final void showPromptDialog() {
		Dialog dialog = new Dialog(hostActivity, R.style.CustomAlertDialog);
		dialog.setCancelable(true);
		// The fade animation is set on the window attributes before the content view, so it
		// applies to the dialog's show and dismiss transitions.
		dialog.getWindow().getAttributes().windowAnimations = R.style.fade_animation;
		dialog.setContentView(R.layout.rate_bounce_item);
		Button rateButton = dialog.findViewById(R.id.rate_button);
		rateButton.setOnClickListener(new ActionClickListener(2, this, dialog));
		// Folder access already granted means the dialog is never shown; dismiss on a dialog that
		// was never shown has no visible effect.
		if (!preferences.hasFolderAccess()) dialog.show();
		else dialog.dismiss();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 320 is checked for failure. Any other request code with RESULT_OK and
		// non-null data reaches the URI branch, and so does 320 with RESULT_OK. For example, code
		// 320 with RESULT_CANCELED shows the toast and stores nothing.
		if (requestCode == 320 && resultCode != RESULT_OK) {
			Toast.makeText(this, "Update Failed", Toast.LENGTH_LONG).show();
		} else if (resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			// Paths that do not end with this exact folder name are ignored without any message,
			// and no preference changes.
			if (uri.getPath().endsWith("WhatsApp Voice Notes")) { 
				// Taking the persistable grant lets the app keep read and write access to this
				// tree across restarts without asking the user again.
				getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				preferences.setFolderAccess(Boolean.TRUE);
				TimeUtil.folderUri = uri;
				preferences.putString("folder_uri", uri.toString());
				SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
				editor.putBoolean("firstOpen", false);
				// commit writes synchronously, so firstOpen is false on disk before this method
				// returns.
				editor.commit();
			}
		}
	}
	
	
	
	@Override 
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this; 
		preferences = new AppPreferences(this);
		setContentView(R.layout.activity_slide_screen);
		pager = findViewById(R.id.pager);
		adContainer = findViewById(R.id.if_fit);
		SlidePagerAdapter adapter = new SlidePagerAdapter();
        // The adapter is configured with six pages; both activity references point to this same
        // instance.
        adapter.pageCount = 6;
        adapter.activity = hostActivity;
		adapter.promptActivity = this;
		pager.setAdapter(adapter); 
		// adds the listener to the pager's list of page change listeners
		SlidePageChangeListener pageListener = new SlidePageChangeListener(this);
		pager.addOnPageChangeListener(pageListener);
		// Premium is checked before connectivity; failing either check hides the ad container, so
		// no ad view or request is created.
		if (!preferences.isPremium()) {
			ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				LayoutInflater inflater = null;
				if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null)
					inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad_layout_slide, null);
				adContainer.removeAllViews();
				adContainer.addView(adView);
				adView.startLayoutAnimation();
				// Uses the same my_native preference key and fallback id as the language screen.
				String adUnitId = preferences.sharedPreferences.getString("my_native", "ca-app-pub-3940256099942544/2247696110");
				AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
				builder.forNativeAd(new NativeAdLoadListener(6, this));
				builder.withAdListener(new EmptyAdListener()).build().loadAd(new AdRequest.Builder().build());
			} else {
				adContainer.setVisibility(View.GONE);
			}
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}
}
