package com.jalritor.Unseen.NolastSeen.Activities;

import app.base.BaseActivity;
import app.chat.listeners.AdLoadListener;
import app.chat.listeners.AllSettingsClickListener;
import app.chat.listeners.SettingsDialogClickListener;
import app.media.MediaViewModel;
import app.prefs.AppPreferences;
import app.sheet.NoteRepository;
import app.support.MultiTypeHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Settings screen: language, notification access, manual and automatic clean-up of old messages,
 * delete all, and feedback. Each button runs an AllSettingsClickListener of its own type.
 */
public class AllSettingsActivity extends BaseActivity {

    public AppPreferences preferenceManager;
    public MediaViewModel mediaViewModel;
    public MultiTypeHolder repository;
    public EditText daysInput;
    public CompoundButton deleteOlderSwitch;
    public FrameLayout adFrame;
    public RelativeLayout nativeAdView;
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_settings);
        preferenceManager = new AppPreferences(this);
        // The view model opens the database and sets the shared dao the delete tasks use.
        mediaViewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // This must come after the view model line, which sets NoteRepository.dao.
        repository = NoteRepository.dao;

        daysInput = findViewById(R.id.daysInput);
        deleteOlderSwitch = findViewById(R.id.deleteOlderSwitch);
        adFrame = findViewById(R.id.adFrame);

        // AllSettingsClickListener picks each button's action by these type numbers, so they must
        // stay matched to the ids.
        findViewById(R.id.settingsBack).setOnClickListener(new AllSettingsClickListener(this, 0));
        findViewById(R.id.settingsLanguage).setOnClickListener(new AllSettingsClickListener(this, 1));
        findViewById(R.id.settingsNotificationAccess).setOnClickListener(new AllSettingsClickListener(this, 2));
        findViewById(R.id.settingsDeleteAll).setOnClickListener(new AllSettingsClickListener(this, 3));
        findViewById(R.id.settingsDeleteOlder).setOnClickListener(new AllSettingsClickListener(this, 4));
        findViewById(R.id.settingsFeedback).setOnClickListener(new AllSettingsClickListener(this, 5));

        SharedPreferences prefs = preferenceManager.sharedPreferences;
        // Auto-delete ("one_month") is on when it has never been set.
        deleteOlderSwitch.setChecked(prefs.getBoolean("one_month", true));
        // The switch does not flip on its own: the dialog's choice sets the flags and the switch.
        deleteOlderSwitch.setOnClickListener(view -> {
            // CompoundButton toggles itself before the click listener runs, so this reverts it.
            // The switch changes only through the dialog.
            deleteOlderSwitch.setChecked(!deleteOlderSwitch.isChecked());
            showAutoDeleteDialog();
        });

        loadBanner();
    }

    public void showAutoDeleteDialog() {
        Dialog dialog = new Dialog(this);
        // Cancelling leaves both the switch and the flags unchanged.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_auto_delete);
        // Types 0 and 1 tell SettingsDialogClickListener which of the two buttons was chosen.
        dialog.findViewById(R.id.autoDeleteOn).setOnClickListener(new SettingsDialogClickListener(this, dialog, 0));
        dialog.findViewById(R.id.autoDeleteOff).setOnClickListener(new SettingsDialogClickListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Banner for non-premium users with a connection; the ad slot is hidden again when no ad
     * comes (AdLoadListener type 0).
     */
    public void loadBanner() {
        // Premium users never load a banner.
        if (preferenceManager.isPremium()) {
            adFrame.setVisibility(View.GONE);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when there is no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            adFrame.setVisibility(View.GONE);
            return;
        }
        nativeAdView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ads_file, null);
        // The frame is cleared first, so repeated calls do not stack ad layouts.
        adFrame.removeAllViews();
        adFrame.addView(nativeAdView);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(preferenceManager.getBannerAdUnitId());
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // The width is converted to dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // The ad size has to be set before loadAd().
        bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        // AdLoadListener type 0 hides the slot again when no ad arrives.
        bannerAdView.setAdListener(new AdLoadListener(this, 0));
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
