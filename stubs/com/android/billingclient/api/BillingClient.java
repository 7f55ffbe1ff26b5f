// Stand-in for the Play Billing Library class BillingClient: not served by any registry; only the members
// this app calls, plus test hooks. No store exists: the connection is set up at once, nothing is owned
// (queries answer OK with no purchases) and launchBillingFlow buys nothing (it notes the products offered). Only a test's own call to
// testRecordPurchase records a purchase, which live clients then report through their
// PurchasesUpdatedListener and later queryPurchasesAsync answers. Every answer is posted on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> RECORDED = new ArrayList<>();
    private static final List<BillingClient> CLIENTS = new ArrayList<>();
    private static final List<String> LAUNCHED = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored; the library's build() rejects a null context.
        return new Builder();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Ready at once, before the setup callback runs; in the library isReady() stays false
        // until the service has bound.
        ready = true;
        synchronized (CLIENTS) {
            if (!CLIENTS.contains(this)) {
                CLIENTS.add(this);
            }
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        // A closed client can connect again here; the library answers a closed client's
        // startConnection with an error, so it must be rebuilt.
        ready = false;
        synchronized (CLIENTS) {
            CLIENTS.remove(this);
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        // Answers OK even when not connected; the library gives SERVICE_DISCONNECTED unless the
        // client is ready.
        final List<Purchase> owned = new ArrayList<>();
        synchronized (RECORDED) {
            for (Purchase purchase : RECORDED) {
                if (purchase.getProductType().equals(params.getProductType())) {
                    owned.add(purchase);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /** Answers one product for each id asked (id and type only: no store, so no price). */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /** No purchase sheet exists: nothing is bought or recorded; the products offered are noted for tests. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        synchronized (LAUNCHED) {
            for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
                LAUNCHED.add(product.getProductDetails().getProductId());
            }
        }
        return result(BillingResponseCode.OK);
    }

    /** Test hook: the product ids of every billing flow launched since the last reset. */
    public static List<String> testLaunchedProducts() {
        synchronized (LAUNCHED) {
            return new ArrayList<>(LAUNCHED);
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (RECORDED) {
            for (Purchase purchase : RECORDED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.setAcknowledged();
                    code = BillingResponseCode.OK;
                }
            }
        }
        final BillingResult billingResult = result(code);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    /**
     * Test hook: records an in-app purchase of productId (purchased, not yet acknowledged) and reports it
     * to every connected client's PurchasesUpdatedListener. Returns the purchase.
     */
    public static Purchase testRecordPurchase(String productId) {
        final Purchase purchase;
        synchronized (RECORDED) {
            purchase = new Purchase(productId, ProductType.INAPP, "test-token-" + productId + "-" + RECORDED.size(), System.currentTimeMillis());
            RECORDED.add(purchase);
        }
        List<BillingClient> clients;
        synchronized (CLIENTS) {
            clients = new ArrayList<>(CLIENTS);
        }
        for (final BillingClient client : clients) {
            if (client.purchasesUpdatedListener != null) {
                client.mainHandler.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
            }
        }
        return purchase;
    }

    /** Test hook: forgets every recorded purchase and connected client. */
    public static void testReset() {
        synchronized (RECORDED) {
            RECORDED.clear();
        }
        synchronized (CLIENTS) {
            CLIENTS.clear();
        }
        synchronized (LAUNCHED) {
            LAUNCHED.clear();
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing here; the library's build() fails unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
