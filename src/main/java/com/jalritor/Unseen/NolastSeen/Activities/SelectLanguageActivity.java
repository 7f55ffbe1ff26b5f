/*
 * Shows a fixed list of ten languages, plus a native ad when a connection exists and the user is
 * not premium. onCreate preloads an interstitial into the static AdHolder.sharedAd and builds the
 * ad area. It then fills the recycler through LanguageAdapter and hands continue-button clicks to
 * ClickAction. populateNativeAdView is static and reads no activity fields, so it only needs a
 * loaded NativeAd and a view holding the expected child ids. A back press reads the sms_mode flag
 * to choose between opening the slide screen and finishing.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.ads.NativeAdLoadListener;

import app.sheet.ClickAction;

import app.prefs.AppPreferences;

import app.chat.listeners.AdLoadListener;

import app.chat.LanguageItem;

import app.util.AdHolder;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.base.BaseActivity;

import java.util.ArrayList;

import app.chat.LanguageAdapter;

public class SelectLanguageActivity extends BaseActivity {
    public FrameLayout adContainer;
    public LinearLayout adLayout;

    public static final int INITIAL_STATE = 0;
    
    public AppPreferences preferences;
    /**
     * Raw list of LanguageItem entries, kept in the order they are added in onCreate; the adapter
     * shows them in this order.
     */
    public ArrayList languageList;

    public RecyclerView languageRecycler;
    public AppCompatButton continueButton;

    @Override
    public final void onBackPressed() {
        // The key defaults to true, so with nothing stored a back press opens the slide screen
        // with fromSplash set. That branch does not call finish, so this activity stays on the
        // back stack beneath the slide screen.
        if (preferences.sharedPreferences.getBoolean("sms_mode", true)) {
            preferences.setSmsMode(false);
            Intent intent = new Intent(getBaseContext(), SlideScreenActivity.class);
            intent.putExtra("fromSplash", true);
            startActivity(intent);
        } else finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Runs on every creation of this activity and replaces whatever interstitial
        // AdHolder.sharedAd held before, even when the ad block below is skipped.
        AdHolder.sharedAd = AdHolder.loadInterstitial(this);
        
        preferences = new AppPreferences(this);
        adContainer = findViewById(R.id.infit);
        continueButton = findViewById(R.id.continue_button);
        languageRecycler = findViewById(R.id.languageRecycler);
        adLayout = findViewById(R.id.adLayout);

        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // All three conditions must hold for an ad; when offline, when there is no active network,
        // or when premium, the else branch hides the whole container with GONE, so it takes no
        // space.
        if (networkInfo != null && networkInfo.isConnected() && !preferences.isPremium()) {
        	LayoutInflater inflater = null;
        	if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null)
        		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	if (inflater != null) {
        		// Inflated with no parent, and the container's existing children are removed
        		// before the ad layout is added, so only this one ad view sits inside it.
        		RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad_layout, null);
        		adContainer.removeAllViews();
        		adContainer.addView(adView);
        		adView.startLayoutAnimation();
        		// The ad unit id comes from the my_native preference key; the fixed id is used
        		// only when that key has never been stored.
        		AdLoader.Builder builder = new AdLoader.Builder(this, preferences.sharedPreferences.getString("my_native", "ca-app-pub-3940256099942544/2247696110"));
        		builder.forNativeAd(new NativeAdLoadListener(5, this));
        		// loadAd returns at once; the native ad and any load error arrive later through
        		// the two listeners, after onCreate has finished.
        		builder.withAdListener(new AdLoadListener(this, 5)).build().loadAd(new AdRequest.Builder().build());
        	}
		} else {
			adContainer.setVisibility(View.GONE);
		}

       // Each item pairs a flag drawable, a language code and a label from string resources, so
       // labels follow the locale active when the activity was created; Indonesian uses the code
       // "in", not "id".
       languageList = new ArrayList<app.chat.LanguageItem>();
         LanguageItem en = new LanguageItem(R.drawable.english, "en", getString(R.string.english));
		LanguageItem es = new LanguageItem(R.drawable.spanish, "es", getString(R.string.spanish));
		LanguageItem de = new LanguageItem(R.drawable.german, "de", getString(R.string.Deutsch));
		LanguageItem hi = new LanguageItem(R.drawable.hindi, "hi", getString(R.string.hindi));
		LanguageItem in = new LanguageItem(R.drawable.indonesian, "in", getString(R.string.indonesian));
		LanguageItem fr = new LanguageItem(R.drawable.french, "fr", getString(R.string.French));
		LanguageItem pt = new LanguageItem(R.drawable.portuguese, "pt", getString(R.string.portuguese));
		LanguageItem ja = new LanguageItem(R.drawable.japanese, "ja", getString(R.string.japanese));
		LanguageItem it = new LanguageItem(R.drawable.italian, "it", getString(R.string.Italiano));
		LanguageItem ar = new LanguageItem(R.drawable.arabic, "ar", getString(R.string.Arabic));

		languageList.add(en);
		languageList.add(es);
		languageList.add(de);
		languageList.add(hi);
		languageList.add(in);
		languageList.add(fr);
		languageList.add(pt);
		languageList.add(ja);
		languageList.add(it);
		languageList.add(ar);



		 LanguageAdapter adapter = new LanguageAdapter(this, languageList);

	languageRecycler.setAdapter(adapter);
        
        continueButton.setOnClickListener(new ClickAction(4, this));
        
        
        
    }

    
    /**
     * Registers each asset view on the NativeAdView first and then fills them. Headline and media
     * are always set. Body, call to action, icon, rating and advertiser are each shown only when
     * the ad supplies them. The casts require ad_headline, ad_body, ad_call_to_action and
     * ad_advertiser to be TextViews, ad_app_icon an ImageView and ad_stars a RatingBar; any other
     * view type throws ClassCastException.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
		adView.setMediaView(adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
		// INVISIBLE rather than GONE keeps the empty slot's space, so the ad layout does not shift
		// when an asset is missing; the same rule holds for the four optional assets below.
		if (nativeAd.getBody() == null) {
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}
		
		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		
		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		
		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		
		// Must come after all asset views are registered and filled, because the SDK attaches the
		// ad to the views registered at this point for click and impression handling.
		adView.setNativeAd(nativeAd);
	}

    
}
