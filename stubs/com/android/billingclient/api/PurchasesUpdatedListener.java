// Stand-in for the Play Billing Library interface PurchasesUpdatedListener: not served by any registry; only
// the members this app uses.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
