// Stand-in for the Play Billing Library interface PurchasesResponseListener: not served by any registry; only
// the members this app uses.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
