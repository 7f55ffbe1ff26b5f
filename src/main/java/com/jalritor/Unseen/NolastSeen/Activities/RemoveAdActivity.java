/*
 * Offers in-app purchases through the Play Billing library. onCreate builds the screen, styles the
 * privacy text and starts a BillingClient: its setup result goes to GalleryClickHandler, and each
 * disconnect goes to scheduleReconnect, which retries with a doubling delay. Completed purchases
 * reach onPurchasesUpdated and then acknowledgePurchases. Every onResume queries owned in-app
 * purchases again, and BillingResponseListener handles both the acknowledgements and the query
 * answers. The continue and restore buttons hand off to RemoveAdClickListener with codes 1 and 2.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.prefs.AppPreferences;

import app.chat.listeners.ColoredLinkSpan;
import app.chat.listeners.BillingResponseListener;
import app.chat.listeners.RemoveAdClickListener;
import app.chat.listeners.PurchaseCompletionTask;

import app.media.TimeUtil;

import app.util.AdHolder;

import app.gallery.GalleryClickHandler;

import com.jalritor.Unseen.NolastSeen.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

public class RemoveAdActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final int FLAG_NONE = 0;

    public BillingClient billingClient;
    public ProgressBar progressBar;
    public LinearLayout container;
    public AppPreferences prefs;
    public ImageView closeButton;
    /**
     * Delay in milliseconds before the next reconnect attempt; scheduleReconnect doubles it after
     * each use, up to 900000 ms (15 minutes).
     */
    public long retryDelay = 1000; // Start with 1 second
    public TextView titleText, privacyText;
    public ArrayList purchases;
    public AppCompatButton continueButton, restoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_remove_ad);
        prefs = new AppPreferences(this);
        // When TimeUtil.showImages is set, an interstitial is loaded into the shared
        // AdHolder.instance.
        if (TimeUtil.showImages) {
            AdHolder.instance = AdHolder.loadInterstitial(this);
        }
        purchases = new ArrayList();
        container = findViewById(R.id.container);
        titleText=findViewById(R.id.titleText);
        progressBar = findViewById(R.id.spinKit);
        closeButton=findViewById(R.id.closeButton);
        privacyText=findViewById(R.id.privacyText);
        continueButton=findViewById(R.id.btnContinue);
        restoreButton=findViewById(R.id.btnRestore);

        Animation anim= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
        // A repeat count of 2 plays the pulse three times in all on the restore button.
        anim.setRepeatCount(2);
        restoreButton.startAnimation(anim);
        String privacyPolicyText = getString(R.string.privacy_text);

// Create a SpannableString from the privacy policy text
        Spanned descriptionSpanned = Html.fromHtml(privacyPolicyText);
        SpannableString spannableString = new SpannableString(descriptionSpanned);

// Find the index of "Privacy Policy" text
        int start = descriptionSpanned.toString().indexOf("Privacy Policy");
        int end = start + "Privacy Policy".length();

// Get color from resources
        int linkColor = getResources().getColor(R.color.colorPrimaryDark);

// Span that draws "Privacy Policy" in the link color
        ColoredLinkSpan clickableSpan = new ColoredLinkSpan();
        clickableSpan.textColor = linkColor;

// Apply the span to the "Privacy Policy" text
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

// Set the SpannableString to the TextView
        privacyText.setText(spannableString);
        TimeUtil.showVideos = false;
        // LinkMovementMethod lets taps on the clickable span reach it.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Pending purchases are allowed, and purchase updates come back to this activity through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Setup results are ignored: product details are asked for as on a reconnect. Only a disconnect triggers a retry.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                new GalleryClickHandler(3, RemoveAdActivity.this).onBillingSetupFinished(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Attempt to restart the service
                scheduleReconnect();
            }
        });

        closeButton.setOnClickListener(v -> finish());
        continueButton.setOnClickListener(new RemoveAdClickListener(this, 1));
        restoreButton.setOnClickListener(new RemoveAdClickListener(this, 2));

    }
    public void scheduleReconnect() {
        // Posts PurchaseCompletionTask with code 0 after the current delay, then doubles the delay
        // for the next call: 1 s, 2 s, 4 s and so on up to 512 s, after which 1024 s is clamped to
        // 900 s and stays there.
        new Handler(Looper.getMainLooper()).postDelayed(new PurchaseCompletionTask(this, 0), retryDelay);
        retryDelay = Math.min(retryDelay * 2, 15 * 60 * 1000);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List purchasesList) {
        // Only an OK result that carries a list is acted on; cancellations and errors are dropped.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            acknowledgePurchases(purchasesList);
        }
    }

    public void acknowledgePurchases(List purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Only purchases that are complete and not yet acknowledged are acknowledged, and
                // pending ones are skipped here. Each acknowledgement result goes to a new
                // BillingResponseListener.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new BillingResponseListener(this));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks again for owned in-app purchases, and the answer goes to a new
        // BillingResponseListener.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new BillingResponseListener(this));
    }
}
