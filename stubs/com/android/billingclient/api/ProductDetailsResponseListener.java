// Stand-in for the Play Billing Library interface ProductDetailsResponseListener: not served by any
// registry; only the members this app uses.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
