/*
 * Runs the app's main screen: on create it starts an in-app update check, checks the Play Store
 * package signature before creating a review service binding, wires the drawer, menu buttons and
 * in-layout bottom sheet, and loads a native ad and an adaptive banner when ads are on and a
 * network is up. It sends the user to notification listener settings when NotificationListener is
 * not enabled. On Android 11 and later it either asks for folder access or starts VoiceNoteTask on
 * the saved tree URI. onActivityResult stores a newly picked folder and starts the same task on
 * the single background executor. onResume rebuilds the tab pager from prefs flags on every resume
 * and onPause removes four of those fragments, while onBackPressed closes the drawer, offers a
 * one-time bottom sheet holding nativeAdView, or moves the task to the back. The methods share
 * state through prefs keys such as pos_mode, pos_check, isNight and folder_uri.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.AppPreferences;

import app.chat.listeners.UpdateResultHandler;
import app.chat.listeners.PageOrModeListener;
import app.chat.listeners.MenuClickListener;
import app.chat.listeners.AdBannerListener;
import app.chat.listeners.NativeAdLoadedListener;
import app.chat.listeners.EmptyAdListener;
import app.chat.listeners.DismissListener;
import app.chat.listeners.ActionClickListener;

import app.chat.TabPagerAdapter;

import app.fragment.ChatListFragment;
import app.fragment.SimpleProgressFragment;
import app.fragment.PlainListFragment;
import app.fragment.ProgressListFragment;
import app.fragment.ContactListFragment;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.internal.zzaf;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.media.TimeUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.jalritor.Unseen.NolastSeen.R;
import com.jalritor.Unseen.NolastSeen.Services.NotificationListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.tasks.VoiceNoteTask;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {



    /**
     * Requested below API 33 (TIRAMISU); onResume and onRequestPermissionsResult pick between this
     * set and mediaPermissions by the same SDK test, so both always judge the same set.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested on API 33 and later in place of storagePermissions, with the same request code
     * 1234.
     */
    public static final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * Static, so one request object is shared by every instance of this activity; it is assigned
     * only on the banner path of onCreate and stays null when ads are off or offline.
     */
    public static  AdRequest adRequest;
    /**
     * Indexed 0 to 4 only when all four optional tabs are on, matching the order onResume adds
     * pages: chats, business, status, call, voice notes.
     */
    public final int[] tabIcons = {
            R.drawable.ic_visible_chats,
            R.drawable.ic_visible_stories,
            R.drawable.ic_visible_status,
            R.drawable.ic_visible_call,
            R.drawable.ic_voice_note
    };
    /**
     * The five fragment fields are replaced with new instances on every onResume; onPause removes
     * all of them except chatsFragment.
     */
    public ContactListFragment voiceNotesFragment = null;
    public ProgressListFragment callFragment = null;
    public SimpleProgressFragment businessFragment = null;
    public PlainListFragment statusFragment = null;
    public ChatListFragment chatsFragment = null;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public DrawerLayout drawerLayout;
    public ImageView closeButton, menuButton, settingsButton;
    public RelativeLayout bannerView, adContainer;

    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    public BottomSheetDialog bottomSheetDialog;


    public NativeAdView nativeAdView;
    public TabPagerAdapter pagerAdapter;
    public FrameLayout adFrame;
    public int pendingTabIndex;
    public AdView adView;
    public AppPreferences prefs;
    public AppUpdateManager appUpdateManager;
    /**
     * A single thread runs the VoiceNoteTask jobs one at a time in submit order. After onDestroy
     * shuts it down, execute throws a RuntimeException, which the try blocks around each submit
     * catch.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Must be registered before the activity reaches STARTED, which is why it is created in the
     * constructor rather than in a lifecycle callback; UpdateResultHandler receives the outcome of
     * the update flow.
     */
    public final ActivityResultLauncher<IntentSenderRequest> updateFlowLauncher;

    public MainActivity() {
        getSupportFragmentManager();
        new ArrayList<>();
        this.updateFlowLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new UpdateResultHandler(this));
    }


    /**
     * Builds a new loader and request on every call. The unit ID comes from the "my_native" pref
     * and falls back to the fixed ID when the key is unset; NativeAdLoadedListener receives the
     * loaded ad and EmptyAdListener gets the ad events.
     */
    public final void loadNativeAd() {
        AdLoader.Builder adBuilder = new AdLoader.Builder(MainActivity.this,
                prefs.sharedPreferences.getString("my_native", "ca-app-pub-0000000000000000/0000000000"));
        adBuilder.forNativeAd(new NativeAdLoadedListener(this));
        AdLoader adLoader = adBuilder.withAdListener(new EmptyAdListener()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than 444 is treated as a folder picker result below, so a new
        // startActivityForResult caller here would fall into that branch.
        Log.d("onActivityResult","onActivityResult:        "+requestCode+"            "+resultCode);
        if (requestCode == 444) { // Check if the request code matches
            // 444 comes from the notification listener settings screen opened in onCreate; the
            // same substring test is repeated there, and here the result is only logged.
            String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");

            ComponentName componentName = new ComponentName(this, NotificationListener.class);
            boolean isNotificationEnabled = (enabledListeners != null && enabledListeners.contains(componentName.flattenToString()));

            Log.d("TAG", "onActivityResult: " + isNotificationEnabled);
        }else {

            // result of the folder picker
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri treeUri = data.getData();
                    String directoryPath = treeUri.getPath();
                    // getPath returns the decoded path, so encoded spaces in the tree URI appear
                    // as real spaces and the suffix compare with spaces can match; any other
                    // folder clears the access flag instead.
                    if (directoryPath.endsWith("WhatsApp Voice Notes")) {
                        // Take the persistable permission
                        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // This flag is what onCreate checks to skip the folder dialog; folder_uri
                        // is what it then scans.
                        prefs.setFolderAccess(true);
                        prefs.putString("folder_uri", treeUri.toString());
                        // The task scans the tree just granted.
                        try {
                            backgroundExecutor.execute(new VoiceNoteTask(MainActivity.this, treeUri, 1,false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Handle the case where the selected folder is not WhatsApp Voice Notes
                        prefs.setFolderAccess(false);
                    }

                }
            }
        }

        // Called last, so the superclass still dispatches the result to fragments after the
        // handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new AppPreferences(this);

        Log.d("lolo", "onCreate: ");

        Context applicationContext = getApplicationContext();
        update.UpdateComponent updateComponent;
        // Locks on the class so two creations at once cannot build two components; later calls
        // reuse the one stored in the static instance field.
        synchronized (update.UpdateComponent.class) {
            if (update.UpdateComponent.instance == null) {
                Context appContext = applicationContext.getApplicationContext();
                // The application context is preferred so the shared component does not keep this
                // activity alive; this falls back to the given context only when it returns null.
                Context context = appContext != null ? appContext : applicationContext;
                update.ContextModule updateModule = new update.ContextModule(context, 2);
                update.UpdateComponent.instance = new update.UpdateComponent(updateModule);
            }
            updateComponent = update.UpdateComponent.instance;
        }
        appUpdateManager = (AppUpdateManager) ((zzaf) updateComponent.managerProvider).zza();
        // Asks once per start whether an update is waiting; UpdateResultHandler starts the flow.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResultHandler(this));
        // Falls back to the activity itself when no application context is available.
        Context verifyContext = getApplicationContext();
        if (verifyContext == null) {
            verifyContext = this;
        }
        Object defaultLogger = review.ReviewService.logger;
        verifyContext.getPackageName();
        logging.Logger logger = logging.Logger.playCore;
        // Verify the Play Store package signature before binding the in-app review service
        verifyPlayStore: {
            boolean playStoreEnabled;
            try {
                // A missing package leaves the labelled block at once, skipping the signature
                // check and the binding; a disabled package only logs.
                playStoreEnabled = verifyContext.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                logger.info("Play Store package is not found.");
                break verifyPlayStore;
            }
            if (!playStoreEnabled) {
                logger.info("Play Store package is disabled.");
            } else {
                Signature[] signatures;
                try {
                    // Without GET_SIGNATURES, the signatures field is not filled in and the "not
                    // signed" branch below would run.
                    signatures = verifyContext.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES).signatures;
                } catch (PackageManager.NameNotFoundException e) {
                    logger.info("Play Store package is not found.");
                    break verifyPlayStore;
                }
                int length;
                // A null or empty signatures array takes the "not signed" branch and nothing is
                // bound.
                if (signatures != null && (length = signatures.length) != 0) {
                    ArrayList<String> certHashes = new ArrayList<>();
                    int i = 0;
                    // Hashes each signer certificate in order and stops at the first accepted one,
                    // so later certificates are never hashed.
                    while (i < length) {
                        byte[] certBytes = signatures[i].toByteArray();
                        String certHash = "";
                        hashCert: {
                            MessageDigest digest;
                            try {
                                digest = MessageDigest.getInstance("SHA-256");
                            } catch (NoSuchAlgorithmException e) {
                                // If SHA-256 is unavailable, certHash keeps its initial value and
                                // is still recorded in certHashes.
                                break hashCert;
                            }
                            digest.update(certBytes);
                            certHash = Base64.encodeToString(digest.digest(), 11);
                        }
                        certHashes.add(certHash);
                        // The first hash is accepted on any build. The second is accepted only
                        // when Build.TAGS contains dev-keys or test-keys; for example, on a
                        // release-keys build both contains tests fail, so the left side of the OR
                        // is true and the loop continues without looking at the hash.
                        if (!"8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M".equals(certHash)) {
                            String buildTags = Build.TAGS;
                            if (!buildTags.contains("dev-keys") && !buildTags.contains("test-keys")
                                    || !"GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA".equals(certHash)) {
                                i++;
                                continue;
                            }
                        }
                        // Reached only on an accepted hash; it builds the binding and leaves the
                        // block, so the "not valid" log below is skipped.
                        new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                                .setPackage("com.android.vending");
                        logging.Logger serviceLogger = review.ReviewService.logger;
                        new review.ReviewServiceBinding(serviceLogger);
                        break verifyPlayStore;
                    }
                    // Reached only when no certificate matched; joins every recorded hash with ",
                    // ", so two hashes a and b log as "[a, b]".
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> iterator = certHashes.iterator();
                    if (iterator.hasNext()) {
                        while (true) {
                            builder.append(iterator.next());
                            if (!iterator.hasNext()) {
                                break;
                            }
                            builder.append(", ");
                        }
                    }
                    logger.info("Play Store package certs are not valid. Found these sha256 certs: [" +
                            builder.toString() + "].");
                } else {
                    logger.info("Play Store package is not signed -- possibly self-built package. Could not verify.");
                }
            }
        }

        bannerView = findViewById(R.id.bannerLayout);
        menuButton = findViewById(R.id.menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(Color.parseColor("#000000"));
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        RelativeLayout chatTab = findViewById(R.id.chats_tab);
        RelativeLayout statusTab = findViewById(R.id.sta_tab);
        RelativeLayout downloadTab = findViewById(R.id.download_tab);
        RelativeLayout mediaTab = findViewById(R.id.sta_tab2);
        RelativeLayout audioTab = findViewById(R.id.play_audio_tab);
        RelativeLayout videoTab = findViewById(R.id.play_video_tab);
        RelativeLayout callsTab = findViewById(R.id.calls_tab);
        RelativeLayout productsTab = findViewById(R.id.products_tab);
        RelativeLayout moreTab = findViewById(2131362492);

        closeButton = findViewById(R.id.imgCloseBottom);
        TextView menuLabel = findViewById(2131362697);
        TextView settingsLabel = findViewById(R.id.imgSettings);
        ImageView barView = findViewById(R.id.bar);
        ImageView barImage = findViewById(2131362501);
        // Assigns bottomSheetView and wraps it in one step; BottomSheetBehavior.from throws if the
        // view is not a CoordinatorLayout child using that behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView = findViewById(R.id.bottomSheet));
        settingsButton = findViewById(R.id.imgSettings2);

        // The check is a plain substring match of the flattened component name against the secure
        // setting, which may be null when nothing is enabled.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        ComponentName componentName = new ComponentName(this, NotificationListener.class);
        boolean isNotificationEnabled = (enabledListeners != null && enabledListeners.contains(componentName.flattenToString()));

        // When disabled, the settings screen opens on every create until the user enables it, and
        // TimeUtil.showVideos is cleared.
        if (!isNotificationEnabled) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            startActivityForResult(intent, 444);
            TimeUtil.showVideos = false;
        }

        // One listener class serves all three buttons; the second argument selects which action
        // each runs.
        menuButton.setOnClickListener(new MenuClickListener(this, 0));
        settingsButton.setOnClickListener(new MenuClickListener(this, 1));
        closeButton.setOnClickListener(new MenuClickListener(this, 2));

        NavigationView navigationView = findViewById(R.id.nav_menu);
        navigationView.setNavigationItemSelectedListener(this);
        // Below API 30 neither the folder dialog nor the scan runs on create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!prefs.hasFolderAccess())  {
                // Shown on every create until setFolderAccess(true) is stored, which
                // onActivityResult does only after a folder with the expected name is picked.
                final Dialog folderDialog = new Dialog(this, R.style.ThemeOverlay_DarkActionBar);
                folderDialog.setCancelable(true);
                Objects.requireNonNull(folderDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogTheme;

                folderDialog.setContentView(R.layout.dialog);
                Button changeFolder = folderDialog.findViewById(R.id.btn_dialog_change_folder);
                changeFolder.setOnClickListener(new ActionClickListener(0, this, folderDialog));
                folderDialog.show();
            }else {
                String folderPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes";

                // Convert the folder path to a Uri
                Uri folderUri = Uri.parse(prefs.sharedPreferences.getString("folder_uri", folderPath));

                try {
                    backgroundExecutor.execute(new VoiceNoteTask(MainActivity.this, folderUri, 1,false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Menu menu = navigationView.getMenu();
        MenuItem nightModeItem = menu.findItem(R.id.night_mode);

        // The item shows the mode a tap would switch to; onNavigationItemSelected flips isNight,
        // so the label updates on the next create.
        if (prefs.sharedPreferences.getBoolean("isNight", false)) {
            nightModeItem.setIcon(R.drawable.ic_night_mode);
            nightModeItem.setTitle("Light Mode");
        } else {
            nightModeItem.setIcon(R.drawable.ic_day_mode);
            nightModeItem.setTitle("Dark Mode");
        }

        // Both ads load only when ads are on and there is an active connected network; in every
        // other case the banner area is hidden.
        if (!prefs.isAdFree()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if ((activeNetwork != null) && (activeNetwork.isConnected())) {
                bannerView.setVisibility(View.VISIBLE);

                // The getSystemService check guards the cast, but a null service would still throw
                // on inflate.
                adContainer =
                        (RelativeLayout) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null
                                ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                : null)
                                .inflate(R.layout.admob_med_rectangle_native, null);

                bannerView.removeAllViews();
                bannerView.addView(adContainer);
                adContainer.startLayoutAnimation();

                // The native load runs in the background; its result arrives through
                // NativeAdLoadedListener, not here.
                loadNativeAd();

                bannerView = findViewById(R.id.bannerLayout);
                this.adFrame = findViewById(R.id.adMain);

                adContainer =
                        (RelativeLayout) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null
                                ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                : null)
                                .inflate(R.layout.admob_med_rectangle_native, null);
                bannerView.removeAllViews();
                bannerView.addView(adContainer);
                adContainer.startLayoutAnimation();

                Log.d("loaded_check", "loadBanner: banner is loaded");
                // The banner gets the width in dp from pixels over density, for example 1080 px at
                // density 3.0 gives 360 dp, and AdSize chooses the anchored adaptive height for
                // that width and orientation.
                adView = new AdView(this);
                adView.setAdUnitId(prefs.getBannerAdUnitId());
                adRequest = new AdRequest.Builder().build();
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (metrics.widthPixels / metrics.density));
                adView.setAdSize(adSize);
                // AdBannerListener gets both bannerView and the freshly inflated container to show
                // on load events.
                adView.setAdListener(new AdBannerListener(this, bannerView, adContainer));
                adView.loadAd(adRequest);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onBackPressed() {
        // Reset the saved tab position
        if (prefs.sharedPreferences.getInt("pos_mode", 0) >= 0) {
            SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
            editor.putInt("pos_mode", 0);
            editor.apply();}

        // Reset the saved check position
        if (prefs.sharedPreferences.getInt("pos_check", 0) >= 0) {
            SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
            editor.putInt("pos_check", 0);
            editor.apply();}


        View drawer = drawerLayout.findViewById(R.id.nav_menu);
        // An open drawer consumes the press, so the ad sheet and backgrounding happen only on a
        // press with the drawer closed.
        if (drawer != null && drawerLayout.isDrawerOpen(drawer)) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
                return;
            }
        }

        // Ads are only shown when they have not been turned off
        if (!prefs.isAdFree()) {

            // Show the bottom sheet once, and only when a native ad is available
            if (nativeAdView != null && !bottomSheetShown) {
                // Set before the sheet is built, so one back press at most shows it per activity
                // instance; a recreated activity starts with the flag false again.
                bottomSheetShown = true;
                Log.d("TAG", "showBottomSheetDialog: ");

                // Collapse the bottom sheet if it's already expanded
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    Log.d("TAG", "showBottomSheetDialog: collasped");
                }

                // Inflate the layout for the bottom sheet
                @SuppressLint("InflateParams")
                View modalBottomSheetLayout = this.getLayoutInflater().inflate(R.layout.review_activity_bottom, null);

                // Find the ad frame in the bottom sheet
                FrameLayout adFrameBottom = modalBottomSheetLayout.findViewById(R.id.main_ad_frame_bottom);

                // Add the native ad view to the bottom sheet if available
                if (nativeAdView != null) {
                    // A view can have only one parent and addView throws IllegalStateException
                    // otherwise, so the ad is detached from wherever it was shown before.
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    adFrameBottom.addView(nativeAdView);
                } else {
                    // If the native ad is not loaded yet, load one
                    if (!prefs.isAdFree()) {
                        loadNativeAd();
                    }
                }

                // Set click listeners for bottom sheet buttons
                modalBottomSheetLayout.findViewById(R.id.imgRating).setOnClickListener(new MenuClickListener(this, 3));
                modalBottomSheetLayout.findViewById(R.id.btnYes).setOnClickListener(new MenuClickListener(this, 4));

                // Resolve the bottom sheet dialog theme
                int bottomSheetStyle;
                TypedValue typedValue = new TypedValue();
                // Uses the theme's bottomSheetDialogTheme when the attribute resolves, otherwise
                // the default design style.
                if (getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                    bottomSheetStyle = typedValue.resourceId;
                } else {
                    // Bottom sheet style to apply when a style is not specified in the theme
                    bottomSheetStyle = R.style.Theme_Design_BottomSheetDialog;
                }

                // Create and configure the bottom sheet dialog
                bottomSheetDialog = new BottomSheetDialog(this, bottomSheetStyle);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.getBehavior();

                bottomSheetDialog.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

                bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
                bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
                // Show the bottom sheet dialog
                bottomSheetDialog.setContentView(modalBottomSheetLayout);
                bottomSheetDialog.setCancelable(true);

                // The window exists only after setContentView, so the flag is added after that
                // call.
                Objects.requireNonNull(bottomSheetDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                bottomSheetDialog.show();


                // Set up a listener to handle what happens when the bottom sheet is dismissed
                bottomSheetDialog.setOnDismissListener(new DismissListener(1, this));
            }

            // If no native ad is available or the bottom sheet was already shown, move the app to the background
            else {
                // Backgrounds the task instead of finishing, so the activity and its state
                // survive.
                moveTaskToBack(true);
            }
        } else {
            // If ads are turned off, move the app to the background
            moveTaskToBack(true);
        }
    }


    /**
     * A per-instance one-shot flag for the back-press ad sheet; it is not saved in prefs or
     * instance state.
     */
    public boolean bottomSheetShown = false;

    /**
     * Drawer menu: the night-mode item flips "isNight" and the theme; the others open their screens.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.night_mode) {
            boolean night = !prefs.sharedPreferences.getBoolean("isNight", false);
            prefs.sharedPreferences.edit().putBoolean("isNight", night).apply();
            // setDefaultNightMode recreates started AppCompat activities when the mode changes, so
            // onCreate runs again and reads the new isNight for the menu label.
            AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        } else if (id == R.id.nav_images) {
            startActivity(new Intent(this, ImagesGalleryActivity.class));
        } else if (id == R.id.nav_videos) {
            startActivity(new Intent(this, VideoGalleryActivity.class));
        } else if (id == R.id.nav_voice_notes) {
            startActivity(new Intent(this, VoiceNotesActivity.class));
        } else if (id == R.id.nav_direct_chat) {
            startActivity(new Intent(this, DirectChatAcitivity.class));
        } else if (id == R.id.nav_faqs) {
            startActivity(new Intent(this, AppFaqsActivity.class));
        }
        // The drawer closes for every item, and returning true marks the item as handled.
        drawerLayout.closeDrawers();
        return true;
    }



    @Override
    public final void onDestroy() {

        // The flag is written on every destroy, including those from configuration changes and
        // recreate.
        app.util.PrefsUtil.putBoolean(prefs.sharedPreferences, "interstitial_key", true);
        // shutdown lets an already running or queued VoiceNoteTask finish and rejects any new
        // submit.
        backgroundExecutor.shutdown();

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Each removal is its own async commit; chatsFragment is never removed, and onResume
        // builds fresh instances and a new adapter anyway.
        if (businessFragment != null) {
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.remove(businessFragment);
            localFragmentTransaction.commit();
        }

        if (callFragment != null) {
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.remove(callFragment);
            localFragmentTransaction.commit();
        }

        if (voiceNotesFragment != null) {
            FragmentTransaction  localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.remove(voiceNotesFragment);
            localFragmentTransaction.commit();
        }
        if (statusFragment != null) {
            FragmentTransaction  localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.remove(statusFragment);
            localFragmentTransaction.commit();
        }

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Read before the tabs are rebuilt: setupWithViewPager selects tab 0, and the listener set
        // on the previous resume then saves 0 over it.
        final int savedTab = prefs.sharedPreferences.getInt("pos_mode", 0);

        // Page order is fixed: chats always at 0, then each optional page in flag order, so a
        // page's index depends on which flags are on. With only the status and voice note flags
        // on, the pages are chats, status, voice notes at 0, 1, 2.
        final ViewPager pager = viewPager;
        chatsFragment = new ChatListFragment();
        businessFragment = new SimpleProgressFragment();
        statusFragment = new PlainListFragment();
        callFragment = new ProgressListFragment();
        voiceNotesFragment = new ContactListFragment();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(chatsFragment, getString(R.string.whatsapp));

        if (prefs.isWhatsAppEnabled()) {
            pagerAdapter.addFragment(businessFragment, getString(R.string.business));
        }

        if (prefs.isMessengerEnabled()) {
            pagerAdapter.addFragment(statusFragment, getString(R.string.status_saver));
        }

        if (prefs.isInstagramEnabled()) {
            pagerAdapter.addFragment(callFragment, getString(R.string.call_volume));
        }

        if (prefs.isImoEnabled()) {
            pagerAdapter.addFragment(voiceNotesFragment, getString(R.string.voice_notes));
        }

        pager.setAdapter(pagerAdapter);

        // Keeps up to four pages on each side alive, so with at most five pages none is destroyed
        // while swiping.
        pager.setOffscreenPageLimit(4);
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // setupWithViewPager rebuilds the tabs from the adapter titles, which is why the icons
        // must be set after it.
        tabLayout.setupWithViewPager(pager);

        // Each of the following if blocks matches exactly one combination of the four flags and
        // sets icons by position in the order the pages were added. With all four off only tab 0
        // exists, and only the trailing else runs.
        if (prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
            tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        }


        if (!prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_status);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_call);
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_voice_note);

        }

        if (prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_call);
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_voice_note);

        }
        if (prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_status);
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_voice_note);

        }
        if (prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_status);
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_visible_call);

        }
        if (!prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_call);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_voice_note);

        }
        if (!prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_status);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_voice_note);

        }
        if (!prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_status);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_call);

        }
        if (prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_voice_note);

        }
        if (prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_call);

        }
        if (prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_visible_status);

        }
        if (!prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_voice_note);

        }
        if (!prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_call);

        }
        if (prefs.isWhatsAppEnabled() && !prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_stories);

        }
        if (!prefs.isWhatsAppEnabled() && prefs.isMessengerEnabled() && !prefs.isInstagramEnabled() && !prefs.isImoEnabled()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_visible_status);
        } else {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_visible_chats);
        }
        // Installed only after the pager and icons are set up, so the selections made during setup
        // do not go through this listener.
        tabLayout.setOnTabSelectedListener(new PageOrModeListener(this, 0));


        if (savedTab >= 0) {
            // getTabAt returns null for an index past the tab count; a saved 3 with only two tabs
            // now keeps the pager on tab 0.
            if (tabLayout.getTabAt(savedTab) != null) {
                pager.setCurrentItem(savedTab);

            }
        }


        ArrayList<String> requiredPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Collections.addAll(requiredPermissions, MainActivity.mediaPermissions);
        } else {
            Collections.addAll(requiredPermissions, MainActivity.storagePermissions);
        }

        // Stops at the first missing permission and requests the whole set at once; since onResume
        // runs again after the request dialog closes, a user who keeps denying is asked again on
        // each resume.
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                TimeUtil.showVideos = false;
                requestPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MainActivity.mediaPermissions : MainActivity.storagePermissions, 1234);
                break;
            }
        }

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reached after the request made in onResume with code 1234.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // check if the permission is granted or not
        if (requestCode == 1234 && grantResults.length > 0) {
            String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MainActivity.mediaPermissions : MainActivity.storagePermissions;
            boolean allPermissionsGranted = true;
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                    allPermissionsGranted = false;
                    break;
                }
            }

            if (allPermissionsGranted) {
                Log.d( "storage_access", "granted");
                return;
            }

            // if permission is not granted then we are clearing the data and restarting the app
            Log.d("storage_access", "denied");
            ((ActivityManager) Objects.requireNonNull(getSystemService(Context.ACTIVITY_SERVICE))).clearApplicationUserData();
            // Recreating runs onCreate and onResume again, which asks for the permissions once
            // more.
            recreate();

        }
    }


}
