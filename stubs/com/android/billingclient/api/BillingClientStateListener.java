// Stand-in for the Play Billing Library interface BillingClientStateListener: not served by any registry;
// only the members this app uses.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
