/* Stand-in for Google Play Billing 3.x (com.android.billingclient.api): the connection's listener. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
