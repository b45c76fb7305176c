/* Stand-in for Google Play Billing 3.x (com.android.billingclient.api): the listener of a purchase acknowledgement. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
