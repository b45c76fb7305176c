/* Stand-in for Google Play Billing 3.x (com.android.billingclient.api):
   the connection to the Play store. This store lists the app's subscriptions but takes no
   payment: a purchase flow ends unpaid (USER_CANCELED), the purchase history is empty and no
   purchase can be acknowledged. Only test code of this package may stand for a buyer who pays
   (the package-private payer). Answers arrive on the main thread, as the store's do. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * The store listing of the app's products (what the Play Console holds for it): the
     * subscriptions SubscriptionBaseActivity asks for, priced in US dollars.
     */
    private static final SkuDetails[] LISTING = {
            new SkuDetails("com.galdazo.journey.monthly", SkuType.SUBS, 4990000, "USD"),
            new SkuDetails("com.galdazo.journey.annual", SkuType.SUBS, 39990000, "USD"),
            new SkuDetails("com.galdazo.journey.annual.welcome", SkuType.SUBS, 29990000, "USD"),
            new SkuDetails("com.galdazo.journey.annual.flash", SkuType.SUBS, 19990000, "USD"),
    };

    /** The buyer at the purchase sheet: a purchase for the product, or null to close it unpaid. */
    interface Payer {
        Purchase pay(SkuDetails details);
    }

    /** Null, so nobody pays; package-private, set only by test code of this package. */
    static Payer payer;
    /** Purchases paid at this store by token, and the tokens acknowledged, for every client. */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();
    static final List<String> acknowledged = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the listed products among those asked for, of the asked type. */
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
                    return;
                }
                List<SkuDetails> found = new ArrayList<>();
                for (SkuDetails details : LISTING) {
                    if (details.getType().equals(params.type) && params.skus.contains(details.getSku())) {
                        found.add(details);
                    }
                }
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    /** The purchases paid at this store, of the asked type; with nobody paying, none. */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
                    return;
                }
                List<PurchaseHistoryRecord> records = new ArrayList<>();
                for (Purchase p : owned.values()) {
                    for (SkuDetails details : LISTING) {
                        if (details.getSku().equals(p.getSku()) && details.getType().equals(skuType)) {
                            records.add(new PurchaseHistoryRecord(p.getSku(), p.getPurchaseToken(), p.getPurchaseTime()));
                        }
                    }
                }
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
            }
        });
    }

    /**
     * Opens the purchase sheet for a listed product; unless the payer pays, the sheet closes
     * without payment, which the PurchasesUpdatedListener hears as USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        boolean listed = false;
        for (SkuDetails details : LISTING) {
            listed |= details.getSku().equals(params.skuDetails.getSku());
        }
        if (!listed) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        final Purchase purchase = payer == null ? null : payer.pay(params.skuDetails);
        if (purchase != null) {
            owned.put(purchase.getPurchaseToken(), purchase);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                } else {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(purchase);
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
                }
            }
        });
        return result(BillingResponseCode.OK);
    }

    /** Acknowledges a purchase paid at this store; any other token is unknown to it. */
    public void acknowledgePurchase(final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED));
                } else if (owned.containsKey(params.purchaseToken)) {
                    acknowledged.add(params.purchaseToken);
                    listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
                } else {
                    listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
                }
            }
        });
    }
}
