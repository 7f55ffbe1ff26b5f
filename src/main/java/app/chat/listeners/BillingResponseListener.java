/*
 * Handles three Play Billing replies for RemoveAdActivity. A successful query that returns at
 * least one purchase passes the list to activity.acknowledgePurchases. A successful
 * acknowledgement stores remove_ads as true and posts a PurchaseCompletionTask to the main thread.
 * Product details are handed to a ProductDetailsDelayedTask two seconds later.
 */
package app.chat.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

import java.util.List;

import app.tasks.ProductDetailsDelayedTask;

public final class BillingResponseListener implements AcknowledgePurchaseResponseListener, PurchasesResponseListener, ProductDetailsResponseListener {
    public final RemoveAdActivity activity;

    public BillingResponseListener(RemoveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The flag is saved only while isAdRemoved reports false, so a repeated
            // acknowledgement writes nothing and shows no second toast.
            if (!activity.prefs.isAdRemoved()) {
                SharedPreferences.Editor editor = ((SharedPreferences) activity.prefs.sharedPreferences).edit();
                editor.putBoolean("remove_ads", true);
                editor.apply();
                // Posting to the main looper runs PurchaseCompletionTask mode 1 on the UI thread,
                // whatever thread this callback ran on; that task shows a toast and opens
                // MainActivity.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new PurchaseCompletionTask(activity,1));
            }
        }
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        Handler purchaseDetailsHandler = new Handler(Looper.getMainLooper());
        // The list is passed on whatever the response code, with mode 2, and the task runs 2000 ms
        // later on the main thread.
        ProductDetailsDelayedTask detailsDelayedTask = new ProductDetailsDelayedTask(2, activity, productDetailsList);
        purchaseDetailsHandler.postDelayed(detailsDelayedTask, 2000);

    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && (purchases != null) && (!purchases.isEmpty())){
            activity.acknowledgePurchases(purchases);
        }
    }
}
