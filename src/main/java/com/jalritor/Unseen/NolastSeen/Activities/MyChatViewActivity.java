/*
 * Shows the stored messages of one conversation, chosen by the my_title extra of the launching
 * intent, with its picture and a source label in the header. onCreate reads the extras and asks
 * MediaViewModel to mark that title read and to supply its messages, which it then observes. It
 * then wires the selection, copy and reply actions and, unless ads were removed, a banner plus a
 * preloaded interstitial. Selection state lives in selectedItems and selectionMode;
 * toggleSelection and the copy action change it, and refreshAdapter pushes it to the adapter.
 * onBackPressed shows the preloaded interstitial before leaving when one is ready, and
 * onActivityResult keeps a granted folder permission.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.listeners.AdBannerListener;
import app.chat.listeners.ChatViewClickListener;

import app.chat.MessageAdapter;

import app.media.MediaViewModel;
import app.media.TimeUtil;

import app.support.PackRecord;

import com.jalritor.Unseen.NolastSeen.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.image.ImageCache;

import app.webview.support.DispatchWrapper;

import java.util.AbstractList;
import java.util.ArrayList;

public class MyChatViewActivity extends AppCompatActivity {
    /**
     * Holds this instance so lambdas and the static helpers such as toggleSelection can reach it;
     * it is set at the start of onCreate.
     */
    public MyChatViewActivity activity;
    public AppPreferences prefs;

    public LinearLayout loadingLayout;
    public ImageView profileImage,deleteButton,copyButton, closeButton;
    public TextView titleView;
    public TextView selectedCountView;
    public MediaViewModel viewModel;
    /**
     * Static, so a single banner request is shared by every instance and replaced each time an
     * instance with ads enabled is created.
     */
    public static AdRequest adRequest;

    /**
     * Records the user has marked. refreshAdapter hands this same list object to the adapter, so
     * after replacing it with a new list, refreshAdapter must run again before the adapter sees
     * the change.
     */
    public ArrayList<PackRecord> selectedItems = new ArrayList<>();
    public FrameLayout bannerFrame;
    public AppCompatButton replyButton;


    /**
     * Static, so it points at the banner layout inflated by the latest instance that showed ads.
     */
    public static RelativeLayout bannerLayout;
    public String targetPackage,title;

    public TextView typeLabel;

    /**
     * toggleSelection looks up messages here by position, and each element is cast to PackRecord
     * when it is selected.
     */
    public AbstractList messages = new ArrayList();
    public MessageAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ConstraintLayout defaultBar;
    public RelativeLayout selectionBar,headerLayout;
    public AdView adView;

    public InterstitialAd interstitialAd;
    /**
     * True while messages are being selected; it goes back to false when the selection empties or
     * is copied.
     */
    public boolean selectionMode;
    public ClipData clipData = null;
    public ClipboardManager clipboardManager = null;

    /**
     * Hands the current selection list to the adapter and redraws every row, so that rows can
     * reflect whether they are selected.
     */
    public void refreshAdapter() {
        adapter.selectedItems = selectedItems;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the message at position, matched with contains, so a second tap on the same
     * record removes it. While items remain, the label shows the count and the default bar stays
     * hidden: two taps on different rows show "2". When the last item goes, selection mode ends, a
     * fresh empty list replaces the old one, the default bar returns and the selection bar hides.
     */
    public static void toggleSelection(MyChatViewActivity activity, int position) {
        if (activity.selectedItems.contains(activity.messages.get(position))) {
            activity.selectedItems.remove(activity.messages.get(position));
        } else {
            activity.selectedItems.add((PackRecord) activity.messages.get(position));
        }

        if (activity.selectedItems.size() > 0) {
            activity.selectedCountView.setText("" + activity.selectedItems.size());
            activity.defaultBar.setVisibility(View.GONE);
        } else {
            activity.selectionMode = false;
            activity.selectedItems = new ArrayList<>();
            activity.defaultBar.setVisibility(View.VISIBLE);
            activity.refreshAdapter();
            activity.selectionBar.setVisibility(View.GONE);
        }
        activity.refreshAdapter();
    }
    /**
     * Set from the from_notification extra. When it is true, no interstitial is loaded and going
     * back leaves without one.
     */
    public boolean fromNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_my_chat_view);

        activity=this;
        prefs=new AppPreferences(activity);
        loadingLayout=findViewById(R.id.loading_layout);

        profileImage=findViewById(R.id.profileImage);
        titleView=findViewById(R.id.titleView);
        typeLabel=findViewById(R.id.typeLabel);
        defaultBar=findViewById(R.id.defaultBar);
        selectionBar=findViewById(R.id.selectionBar);


        deleteButton=findViewById(R.id.deleteButton);
        copyButton=findViewById(R.id.copyButton);
        recyclerView=findViewById(R.id.recyclerView);
        selectedCountView=findViewById(R.id.selectedCountView);
        headerLayout=findViewById(R.id.headerLayout);
        replyButton=findViewById(R.id.btnReply);
        closeButton=findViewById(R.id.closeButton);
        replyButton.setVisibility(View.GONE);

        // Scoped to this activity, so the same MediaViewModel survives configuration changes.
        viewModel=new ViewModelProvider(this).get(MediaViewModel.class);

        // Tapping the header goes through onBackPressed and therefore through its interstitial
        // logic, while the close button finishes directly.
        headerLayout.setOnClickListener(v -> onBackPressed());
        closeButton.setOnClickListener(v -> finish());
        findViewById(R.id.deleteChatButton).setOnClickListener(new ChatViewClickListener(this, 2));
        findViewById(R.id.exitSelectionButton).setOnClickListener(new ChatViewClickListener(this, 1));

        Intent intent=getIntent();
        fromNotification=intent.getBooleanExtra("from_notification",false);

        // With no extras at all, title stays null and the later markChatRead and getChatMessages
        // calls receive null.
        if (intent.getExtras()!=null){
            if (intent.getStringExtra("my_title")!=null){
                try {
                    title= intent.getStringExtra("my_title");
                    // Only a title other than empty or a single space is displayed, cut at the
                    // first opening parenthesis, so "Group (3)" shows as "Group ". The full string
                    // stays in title for the lookups below.
                    if (title!=null && !title.equals(" ") && !title.isEmpty()) {
                        String[] split = title.split("\\(");
                        titleView.setText(split[0]);
                    }
                    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);



                    // Each extra is read in its own try, so a failure on one does not skip the
                    // others.
                    try {
                        if (intent.getStringExtra("profile_img")!=null){
                            // ImageCache turns the profile_img string into a bitmap; a null result
                            // leaves the layout's default image in place.
                            Bitmap bitmap = ImageCache.decodeBitmap(intent.getStringExtra("profile_img"));
                            if (bitmap != null) {
                                profileImage.setImageBitmap(bitmap);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    try {
                        if (intent.getStringExtra("my_name")!=null){
                            String name= intent.getStringExtra("my_name");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (intent.getStringExtra("my_pack")!=null){
                            targetPackage= intent.getStringExtra("my_pack");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // type defaults to 1 when the extra is missing. Values 1 to 4 each pick a
                        // label, and any other value leaves typeLabel as the layout set it.
                        type = intent.getIntExtra("type", 1);
                        Log.d("TAG", "onCreate:"+type);
                        if (type == 1) {
                            typeLabel.setText("Whtasapp");
                        } else if (type == 2) {
                            typeLabel.setText("Messenger");
                        } else if (type == 3) {
                            typeLabel.setText("Instagram");
                        }else if (type == 4) {
                            typeLabel.setText("Imo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // When the intent has extras but no my_title, the single-space title is used for
                // the lookups below.
                title=" ";
            }

        }

        // This title's messages are marked read before observation starts. The observer is bound
        // to this activity's lifecycle, so its updates stop when the activity is destroyed.
        viewModel.markChatRead(title);
        viewModel.getChatMessages(title).observe(this, new DispatchWrapper(3, this));

        // Joins the text of every selected record, with a newline after each: records "hi" and
        // "ok" copy as "hi", newline, "ok", newline. If any selected record's text is a single
        // space, the handler returns at once, copying nothing and keeping the selection.
        copyButton.setOnClickListener(v -> {
            StringBuilder builder = new StringBuilder();
            for (PackRecord record : selectedItems) {
                if (record.messageText.equals(" ")){
                    return;
                }
                String content = record.messageText;
                builder.append(content).append("\n");
            }
            String clipText = builder.toString();
            clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
            clipData = ClipData.newPlainText("clipboard-data", clipText);
            clipboardManager.setPrimaryClip(clipData);
            // After copying, selection ends the same way as when toggleSelection removes the last
            // item.
            selectionMode = false;
            selectedItems = new ArrayList<>();
            refreshAdapter();
            selectionBar.setVisibility(View.GONE);
            defaultBar.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();

        });

        // Ads load only while the ads-removed preference is false; otherwise this instance leaves
        // adView and interstitialAd null.
        if (!prefs.isAdsRemoved()) {
            RelativeLayout adLayout = findViewById(R.id.adLayout);
            bannerFrame = findViewById(R.id.bannerFrame);
            // The inflated banner layout replaces whatever bannerFrame held, and both views are
            // passed to AdBannerListener together with this activity.
            bannerLayout = (RelativeLayout) ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ?
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null)).inflate(R.layout.ad_banner, null);
            bannerFrame.removeAllViews();
            bannerFrame.addView(bannerLayout);
            bannerLayout.startLayoutAnimation();
            Log.d("loaded_check", "loadBanner: banner is loaded");
            adView = new AdView(this);
            adView.setAdUnitId(prefs.getBannerAdUnitId());
            adRequest = new AdRequest.Builder().build();
            // The banner width in dp is widthPixels divided by density, truncated: 1080 px at
            // density 2.75 gives 392 dp.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // adaptive banner sized to the screen width in dp
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (metrics.widthPixels / metrics.density));
            adView.setAdSize(adSize);
            adView.setAdListener(new AdBannerListener(this, bannerFrame, bannerLayout));
            adView.loadAd(adRequest);

            // The interstitial is preloaded only when interstitial_key is true (its default) and
            // the screen was not opened from a notification. The load callback stores the ad for
            // onBackPressed, or clears it if the load fails.
            if (prefs.sharedPreferences.getBoolean("interstitial_key", true) && !fromNotification  ) {
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, prefs.sharedPreferences.getString("my_interstitial", "YOUR_INTERSTITIAL_AD_UNIT_ID"), request, new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                    }

                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
            }
        }

        // The reply label depends on the source package, compared without regard to case. Any
        // other non-null package hides the button, and with no package the button keeps the hidden
        // state set earlier.
        if (targetPackage !=null && targetPackage.equalsIgnoreCase("com.facebook.orca")){
            replyButton.setText("Reply in Messenger");
        }else  if (targetPackage !=null && targetPackage.equalsIgnoreCase("com.instagram.android")){
            replyButton.setText("Reply in Instagram");
        }else  if (targetPackage !=null && targetPackage.equalsIgnoreCase("com.whatsapp")){
            replyButton.setText("Reply in Whatsapp");
        }else  if (targetPackage !=null){
            replyButton.setVisibility(View.GONE);
            replyButton.setText("Reply in Imo");
        }

        // Opens the source package's launcher activity. When that package has no launch intent
        // nothing happens, and an exception while starting it shows a short toast.
        replyButton.setOnClickListener(v -> {
            try {
                if (targetPackage !=null) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(targetPackage);
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }

            } catch (Exception e) {
                Toast.makeText(activity, "not found !", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Source code from the type extra, 1 when the extra is absent; here only onCreate uses it.
     */
    public int type;

    /** Leaves the screen the plain way, without the interstitial (used after deleting the chat). */
    public static void invokeSuperOnBackPressed(MyChatViewActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Runs the framework's back handling directly, skipping the override below.
     */
    public void superOnBackPressed() {
        super.onBackPressed();
    }

    /** Closes the chat after its last messages were deleted; the caller has opened MainActivity. */
    public static void exitChat(MyChatViewActivity activity) {
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // With interstitials turned off, or when opened from a notification, the screen closes at
        // once.
        if (!prefs.sharedPreferences.getBoolean("interstitial_key", true) || fromNotification) {
            // When TimeUtil.returnToMain is set, leaving this screen reopens MainActivity once and
            // clears the flag.
            if (TimeUtil.returnToMain){
                TimeUtil.returnToMain=false;
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (interstitialAd != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.show(MyChatViewActivity.this), 1000);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    MyChatViewActivity.super.onBackPressed();
                }
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    MyChatViewActivity.super.onBackPressed();
                }
            });
        } else {
            if (TimeUtil.returnToMain){
                TimeUtil.returnToMain=false;
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 320 && resultCode != RESULT_OK) {
            Toast.makeText(activity, "Update Failed", Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_OK && data != null) {
            Uri folderUri = data.getData();
            // Only a picked folder whose path ends with the voice-notes folder name is kept. Its
            // read and write grant is persisted so it survives restarts, then recorded in prefs,
            // in the shared TimeUtil.folderUri and as the folder_uri string.
            if (folderUri.getPath().endsWith("WhatsApp Voice Notes")) {
                getContentResolver().takePersistableUriPermission(folderUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                prefs.setFolderAccess(Boolean.TRUE);
                TimeUtil.folderUri = folderUri;
                prefs.putString("folder_uri", folderUri.toString());
            }
        }
    }
}
