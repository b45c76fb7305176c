/* Stand-in for Google Play Billing 3.x (com.android.billingclient.api): the listener of a purchase history query. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records);
}
