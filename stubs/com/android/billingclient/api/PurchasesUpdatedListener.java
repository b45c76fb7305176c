/* Stand-in for Google Play Billing 3.x (com.android.billingclient.api): the listener that hears how a purchase flow ended. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
