// Stand-in for the Play Billing Library interface AcknowledgePurchaseResponseListener: not served by any
// registry; only the members this app uses.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
