/*
 * Builds the screen for starting a chat from a typed phone number, with a country code picker,
 * number and message fields, two option cards and a send button. onCreate first decides whether
 * the ad strip is shown, based on the premium flag and the current connection. It then binds the
 * views and sets the starting state, with the first option card highlighted. No click logic lives
 * in this class: each handler is a ChatOptionsClickListener built with a reference to this
 * activity, whose view fields are public.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.listeners.AdLoadListener;
import app.chat.listeners.ChatOptionsClickListener;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;

import app.base.BaseActivity;

public class DirectChatAcitivity extends BaseActivity {

    public RelativeLayout containerLayout;
    public EditText phoneNumberInput;
    public EditText messageInput;
    public CountryCodePicker countryCodePicker;
    public Button sendButton;
    public TextView titleText;
    public String text = "";
    public ImageView firstIconView;
    public ImageView secondIconView;
    public TextView firstLabelText;
    public TextView secondLabelText;
    public String countryCode;
    public ConstraintLayout firstOptionLayout;
    public ConstraintLayout secondOptionLayout;
    public boolean isBusiness;

    /**
     * Supplies the premium flag and the banner ad unit id that onCreate reads.
     */
    public AppPreferences adConfig;
    public FrameLayout adFrame;
    public RelativeLayout adContainer, nativeAdView;
    public AdView bannerAdView;
    public boolean isAdLoaded = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.direct_chat_activity);
        adConfig = new AppPreferences(this);
        LinearLayout adPlaceHolder = findViewById(R.id.adPlaceHolder);
        adFrame = findViewById(R.id.adFrame);
        adContainer = findViewById(R.id.adContainer);
        // Banner ads are shown only to non-premium users with an active connection
        if (!adConfig.isPremium()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo (no active network) and a network that is present but not
            // connected both lead to the hidden strip.
            if (networkInfo != null && networkInfo.isConnected()) {
                adContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null
                        ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
                nativeAdView = (RelativeLayout) inflater.inflate(R.layout.ads_file, null);
                // Clearing adFrame first leaves the freshly inflated ad layout as its only child,
                // even if something was placed there before.
                adFrame.removeAllViews();
                adFrame.addView(nativeAdView);
                nativeAdView.startLayoutAnimation();
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(adConfig.getBannerAdUnitId());
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The adaptive banner size needs a width in density-independent pixels, so the
                // pixel width is divided by density and truncated. For example, 1080 px at density
                // 2.75 gives 392.73, which is cast to 392.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAdView.setAdSize(adSize);
                // The shared AdLoadListener receives this activity and the value 1; the other
                // screens pass 2, 3 and 4.
                bannerAdView.setAdListener(new AdLoadListener(this, 1));
                // The ad loads asynchronously, so onCreate goes on binding views without waiting
                // for it.
                bannerAdView.loadAd(adRequest);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
        containerLayout = findViewById(R.id.backLayout);
        phoneNumberInput = findViewById(R.id.phoneNumberInput);
        messageInput = findViewById(R.id.messageInput);
        countryCodePicker = findViewById(R.id.ccp);
        sendButton = findViewById(R.id.sendbutton);
        titleText = findViewById(R.id.titleText);
        firstIconView = findViewById(R.id.cardImageView1);
        secondIconView = findViewById(R.id.cardImageView2);
        firstLabelText = findViewById(R.id.cardTextView1);
        secondLabelText = findViewById(R.id.cardTextView2);
        // Both detections are turned on so the picker can preselect a country from the SIM or from
        // the mobile network.
        countryCodePicker.detectSIMCountry(true);
        countryCodePicker.detectNetworkCountry(true);
        // Reaches into the picker's own TextView to set the colour of the selected country's
        // label.
        countryCodePicker.getTextView_selectedCountry().setTextColor(getResources().getColor(R.color.bleackish));
        firstOptionLayout = findViewById(R.id.cardOneconstraintLayout1);
        secondOptionLayout = findViewById(R.id.cardOneconstraintLayout2);
        // Sets the starting state: the first card gets the selected background, and the second
        // card's icon is tinted with a colour at alpha 100 of 255. This makes the first option
        // look chosen when the screen opens.
        firstOptionLayout.setBackground(getResources().getDrawable(R.drawable.grav_selected));
        secondIconView.setColorFilter(Color.argb(100, 76, 78, 110));

        // One listener class serves all four views, told apart by the int passed in: 0 for the
        // first card, 1 for the second card, 2 for the send button and 3 for the backLayout
        // container.
        firstOptionLayout.setOnClickListener(new ChatOptionsClickListener(this, 0));
        secondOptionLayout.setOnClickListener(new ChatOptionsClickListener(this, 1));
        sendButton.setOnClickListener(new ChatOptionsClickListener(this, 2));
        containerLayout.setOnClickListener(new ChatOptionsClickListener(this, 3));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
