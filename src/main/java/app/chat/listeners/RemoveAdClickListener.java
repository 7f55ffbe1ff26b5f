/*
 * Click handler for RemoveAdActivity, whose mode picks the action. Modes 0 and 1 leave the screen,
 * showing AdHolder's interstitial first when one is held. In that case the container is shown, a
 * task posted one second later shows the ad, and a full-screen callback decides where to go once
 * the ad closes. Any other mode starts the billing flow for the first product in
 * activity.purchases.
 */
package app.chat.listeners;

import static app.media.TimeUtil.showImages;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

import app.util.AdHolder;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class RemoveAdClickListener implements View.OnClickListener {
    public final int mode;
    public final RemoveAdActivity activity;

    public RemoveAdClickListener(RemoveAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // When showImages is true, leaving only finishes this screen. When it is false,
                // MainActivity is started and the lower activities with the same affinity are
                // cleared.
                if (showImages) {
                    if (AdHolder.interstitialAd != null) {
                        activity.container.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Sub-mode 0 in both the task and the callback matches this branch, so
                        // after the ad the callback only finishes the activity, as the no-ad path
                        // does.
                        handler.postDelayed(new DelayedAdShowTask(this, 0), 1000);
                        // The callback is set in the same pass that posts the delayed task, so it
                        // is in place at least a second before show is called.
                        AdHolder.interstitialAd.setFullScreenContentCallback(new MainActivityAdCallback(this, 0));

                    } else {
                        activity.finish();
                    }
                } else {
                    if (AdHolder.interstitialAd != null) {
                        activity.container.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Sub-mode 1 sends the callback down the MainActivity path once the ad is
                        // dismissed or fails to show.
                        handler.postDelayed(new DelayedAdShowTask(this, 1), 1000);
                        AdHolder.interstitialAd.setFullScreenContentCallback(new MainActivityAdCallback(this, 1));
                    } else {
                        if (!activity.prefs.isAdRemoved()) {
                            // Setting showImages before MainActivity starts means later clicks in
                            // a RemoveAdActivity take the finish-only branch.
                            showImages = true;
                            Intent goIntent = new Intent(activity,
                                    MainActivity.class);
                            activity.startActivity(goIntent);
                            activity.finishAffinity();
                        } else {
                            showImages = true;
                            Intent goIntent = new Intent(activity,
                                    MainActivity.class);
                            activity.startActivity(goIntent);
                            activity.finishAffinity();
                        }
                    }
                }
                return;
            case 1:
                // Same flow as mode 0, with DelayedInterstitialShowTask and
                // RemoveAdFullScreenCallback in place of DelayedAdShowTask and
                // MainActivityAdCallback.
                if (showImages) {
                    if (AdHolder.interstitialAd != null) {
                        activity.container.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedInterstitialShowTask(this, 0), 1000);
                        AdHolder.interstitialAd.setFullScreenContentCallback(new RemoveAdFullScreenCallback(this, 0));

                    } else {
                        activity.finish();
                    }
                } else {
                    if (AdHolder.interstitialAd != null) {
                        activity.container.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedInterstitialShowTask(this, 1), 1000);
                        AdHolder.interstitialAd.setFullScreenContentCallback(new RemoveAdFullScreenCallback(this, 1));
                    } else {
                        if (!activity.prefs.isAdRemoved()) {
                            showImages = true;
                            Intent goIntent = new Intent(activity,
                                    MainActivity.class);
                            activity.startActivity(goIntent);
                            activity.finishAffinity();
                        } else {
                            showImages = true;
                            Intent goIntent = new Intent(activity,
                                    MainActivity.class);
                            activity.startActivity(goIntent);
                            activity.finishAffinity();
                        }
                    }
                }
                return;
            default:
                // Only the first entry is offered, and it is cast to ProductDetails. With a null
                // or empty list, the click does nothing.
                if (activity.purchases != null && activity.purchases.size() > 0) {
                    ProductDetails productDetails = (ProductDetails) activity.purchases.get(0);
                    Object[] paramsArray = {
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()};
                    Objects.requireNonNull(paramsArray[0]);
                    List paramsList = Arrays.asList(paramsArray);
                    // The flow gets a one-item list, so each click buys one product; its outcome
                    // is not handled in this method.
                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
                    activity.billingClient.launchBillingFlow(activity, purchaseParams);
                }
        }
    }
}
