/*
 * Splash entry screen: it applies the saved locale, then starts either ad loading or a timer.
 * Online non-premium users get Mobile Ads initialised, an interstitial preloaded into
 * AdHolder.sharedAd and an app-open ad load whose result goes to AppOpenAdLoadCallback. Everyone
 * else has the status text hidden, and SplashTimer is started for them. The start button is wired
 * to ClickAction on both paths.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.sheet.ClickAction;

import app.prefs.AppPreferences;

import app.chat.listeners.SplashTimer;
import app.chat.listeners.AppOpenAdLoadCallback;

import app.util.AdHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.chat.listeners.InitializationListener;

import app.base.BaseActivity;

public class Splash extends BaseActivity {
    
	public static final int INITIAL_STATE = 0;

	public AppPreferences preferences;
    public AppCompatButton startButton;
	public TextView statusText;
	public LottieAnimationView splashAnimation;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws; the
		// fullscreen flag is set in the same early phase.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Read from the raw preferences file rather than AppPreferences, and applied before
		// setContentView, so the layout inflates with strings for the saved language; the default
		// is en when nothing is stored.
		SharedPreferences sharedPreferences= getSharedPreferences("unseen_shared_pref", 0);
		AdHolder.applyLocale(this, sharedPreferences.getString("localization_unseen","en"));
		
		setContentView(R.layout.activity_splash);

		preferences = new AppPreferences(this);
		splashAnimation = findViewById(R.id.animation);
		statusText = findViewById(R.id.statusText);
		startButton = findViewById(R.id.startSplashbtn);
		
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnected() && !preferences.isPremium()) {
			// A failure to initialise is only printed; the interstitial and app-open loads below
			// still run.
			try {
				MobileAds.initialize(this, new InitializationListener(INITIAL_STATE));
			} catch (Exception e) {
				e.printStackTrace();
			}
			AdHolder.sharedAd = AdHolder.loadInterstitial(this);
			AdRequest adRequest = new AdRequest.Builder().build();
			AppOpenAd.load(this, preferences.sharedPreferences.getString("my_app_open", "ca-app-pub-3940256099942544/9257395921aa"), adRequest, new AppOpenAdLoadCallback(this));
		} else {
			statusText.setVisibility(View.GONE);
			// On the offline or premium path no ad callback exists, so the timer is what moves the
			// screen on.
			new SplashTimer(this).start();
		}
	
		startButton.setOnClickListener(new ClickAction(5, this));
	

    }	
}
