/*
 * Wraps a Google Play Billing client. It loads product details into a shared map, starts purchase
 * and upgrade flows for products in that map, reads purchase history to restore earlier buys,
 * acknowledges purchases, and passes results to one PaymentsListener. Product queries, history
 * queries and purchase flows first call startServiceConnectionIfNeeded, which connects only when
 * the client is not ready and then runs the queued step; acknowledgement calls the client
 * directly. buy needs the SKU to have been loaded first. Purchase results arrive later in
 * onPurchasesUpdated, which the client calls because this object is its listener.
 */
package io.edo.utils.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.CompletionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    /**
     * On success this receives the shared mskuDetailsMap itself, holding every product loaded so
     * far; on a failed query it receives a new empty map.
     */
    public interface ProductsListener {
        void onProductsLoaded(int responseCode, Map<String, SkuDetails> skuDetailsMap);
    }

    /**
     * onPaymentCompleted serves fresh purchases and restores alike, and can fire twice for one
     * ITEM_ALREADY_OWNED result.
     */
    public interface PaymentsListener {
        void onPaymentCompleted(int responseCode, List<PaymentTransaction> purchases);
        void onPaymentError(int responseCode);
    }
    /**
     * Internal callback for history queries; the list comes from
     * PaymentTransaction.convertPurchaseHistoryRecords.
     */
    private interface PurchasesListener {
        void onPurchasesLoaded(int responseCode, List<PaymentTransaction> purchases);
    }

    /**
     * Single receiver for purchase results, replaced by setPaymentsListener and by each restore
     * call. onPurchasesUpdated reports nothing while it is null.
     */
    PaymentsListener mPaymentsListener;
    /**
     * Product details keyed by SKU id, filled by both in-app and subscription queries. Entries are
     * only added or overwritten, and buy looks SKUs up here.
     */
    Map<String, SkuDetails> mskuDetailsMap = new HashMap<>();

    private final BillingClient mBillingClient;

    public BillingManager() {
        // Registers this object as the client's purchases listener, so completed purchase flows
        // come back through onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(App.getInstance()).enablePendingPurchases().setListener(this).build();
    }

    /**
     * Connects if needed, then queries in-app products; when the connection fails,
     * productsListener is never called.
     */
    public void loadInAppProductsAsync(List<String> skus, ProductsListener productsListener) {
        startServiceConnectionIfNeeded(new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    reloadInAppProducts(skus, productsListener);
            }
        });
    }

    /**
     * Subscription counterpart of loadInAppProductsAsync, which likewise stays silent on a failed
     * connection.
     */
    public void loadubscriptionsAsync(List<String> skus, ProductsListener productsListener) {
        startServiceConnectionIfNeeded(new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    reloadSubscriptionsProducts(skus, productsListener);
            }
        });
    }

    /**
     * Returns the live map rather than a copy, so callers see later loads.
     */
    public Map<String, SkuDetails> getProductsMap() {
        if (mskuDetailsMap == null)
            return new HashMap<>();
        return mskuDetailsMap;
    }

    private void reloadInAppProducts(List<String> skus, final ProductsListener productsListener) {
        reloadProducts(BillingClient.SkuType.INAPP, skus, productsListener);
    }

    private void reloadSubscriptionsProducts(List<String> skus, final ProductsListener productsListener) {
        reloadProducts(BillingClient.SkuType.SUBS, skus, productsListener);
    }

    /**
     * The response handler merges each returned SkuDetails into mskuDetailsMap before notifying. A
     * null or empty skus list sends no query, so productsListener is never called in that case.
     */
    private void reloadProducts(String itemType, List<String> skus, final ProductsListener productsListener) {
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Success requires both an OK code and a non-null list; anything else reports an
                // empty map.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        eLog.i(TAG, "Found sku: " + skuDetails);
                        mskuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    if (productsListener != null)
                        productsListener.onProductsLoaded(billingResult.getResponseCode(), mskuDetailsMap);
                } else {
                    eLog.e("EDO","NO SKU LOADED");
                    if (productsListener != null)
                        productsListener.onProductsLoaded(billingResult.getResponseCode(), new HashMap<>());
                }
            }
        };
        if (skus != null && skus.size() > 0)
            queryProductsAsync(itemType, skus, listener);
    }

    /**
     * The query is built only after the client is connected. When connecting fails, the listener
     * gets a synthetic SERVICE_UNAVAILABLE result with a null list, which reloadProducts turns
     * into an empty map.
     */
    public void queryProductsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {
        Runnable executeOnConnectedService = new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList).setType(itemType).build();
                mBillingClient.querySkuDetailsAsync(skuDetailsParams,
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        };

        startServiceConnectionIfNeeded(new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    executeOnConnectedService.run();
                else
                    listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build(), null);
            }
        });
    }

    /**
     * Reads the purchase history of one type and converts the records to PaymentTransaction
     * objects; if connecting fails, the listener is not called.
     */
    public void queryPurchasesAsync(final String itemType, final PurchasesListener listener) {
        Runnable executeOnConnectedService = new Runnable() {
            @Override
            public void run() {
                mBillingClient.queryPurchaseHistoryAsync(itemType, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
                        listener.onPurchasesLoaded(result.getResponseCode(), PaymentTransaction.convertPurchaseHistoryRecords(list));
                    }
                });
            }
        };

        startServiceConnectionIfNeeded(new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    executeOnConnectedService.run();
            }
        });
    }

    public void restoreInApp(Activity activity, PaymentsListener listener) {
        // The listener is stored before the query so that the restore result reaches it.
        setPaymentsListener(listener);
        restore(activity, BillingClient.SkuType.INAPP);
    }

    public void restoreSubscriptions(Activity activity, PaymentsListener listener) {
        setPaymentsListener(listener);
        restore(activity, BillingClient.SkuType.SUBS);
    }

    /**
     * Restored purchases arrive through onPaymentCompleted with the history query's response code,
     * the same path as a new purchase. mPaymentsListener must therefore be set first, as
     * restoreInApp and restoreSubscriptions do.
     */
    public void restore(Activity activity, final String itemType) {
        queryPurchasesAsync(itemType, new PurchasesListener() {
            @Override
            public void onPurchasesLoaded(int responseCode, List<PaymentTransaction> purchases) {
                mPaymentsListener.onPaymentCompleted(responseCode, purchases);
            }
        });
    }

    public void buy(final Activity activity, String sku, final String skuToUpgrade) {
        // Only SKUs already loaded into mskuDetailsMap can be bought; an unknown SKU does nothing
        // and no callback fires.
        final SkuDetails details = mskuDetailsMap.get(sku);
        if (details != null)
            startPurchaseFlow(activity, skuToUpgrade, details);
    }

    /**
     * For an upgrade, the purchase history of the same type is searched for skuToUpgrade. When it
     * is found, its purchase token is set as the old SKU with immediate time proration. The flow
     * launches either way, so an old SKU missing from history results in a plain purchase.
     */
    private void startPurchaseFlow(Activity activity, final String skuToUpgrade, final SkuDetails details) {
        final Activity finalActivity = activity;
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                final BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(details);
                if (skuToUpgrade != null) {
                    //Upgrade
                    queryPurchasesAsync(details.getType(), new PurchasesListener() {
                        @Override
                        public void onPurchasesLoaded(int responseCode, List<PaymentTransaction> purchases) {
                            PaymentTransaction transaction = PaymentTransaction.getBySku(purchases, skuToUpgrade);
                            if (transaction != null) {
                                String oldSkuPurchaseToken = transaction.getPurchaseToken();
                                billingFlowParams.setOldSku(skuToUpgrade, oldSkuPurchaseToken);
                                billingFlowParams.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION);
                            }
                            mBillingClient.launchBillingFlow(finalActivity, billingFlowParams.build());
                        }
                    });
                } else {
                    mBillingClient.launchBillingFlow(finalActivity, billingFlowParams.build());
                }
            }
        };

        startServiceConnectionIfNeeded(new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    purchaseFlowRequest.run();
            }
        });
    }

    /**
     * Counts ITEM_ALREADY_OWNED as success alongside OK. Unlike the other calls it does not
     * connect first, so it relies on the client already being connected.
     */
    public void acknowledgeNonConsumablePurchase(String purchaseToken, final CompletionListener<Boolean> completion) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                if (completion != null)
                    completion.onComplete(result.getResponseCode() == BillingClient.BillingResponseCode.OK || result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        });
    }

    /**
     * An OK code converts the delivered purchases. ITEM_ALREADY_OWNED runs two history queries,
     * one for in-app items and one for subscriptions, so the listener is called twice, each time
     * with ITEM_ALREADY_OWNED rather than the query's own code. Any other code, such as a
     * cancelled flow, goes to onPaymentError.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
            Log.i(TAG, "onPurchasesUpdated() response: " + billingResult.getResponseCode());
        if (mPaymentsListener != null) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                mPaymentsListener.onPaymentCompleted(billingResult.getResponseCode(), PaymentTransaction.convertPurchases(purchases));
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesListener() {
                    @Override
                    public void onPurchasesLoaded(int responseCode, List<PaymentTransaction> purchases) {
                        mPaymentsListener.onPaymentCompleted(billingResult.getResponseCode(), purchases);
                    }
                });
                queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesListener() {
                    @Override
                    public void onPurchasesLoaded(int responseCode, List<PaymentTransaction> purchases) {
                        mPaymentsListener.onPaymentCompleted(billingResult.getResponseCode(), purchases);
                    }
                });
            } else
                mPaymentsListener.onPaymentError(billingResult.getResponseCode());
        }
    }

    /**
     * A ready client completes synchronously with true. Otherwise a connection starts, and
     * completion gets true only for an OK setup. A later disconnect calls the same completion
     * again with false.
     */
    private void startServiceConnectionIfNeeded(final CompletionListener<Boolean> completion) {
        if (mBillingClient.isReady()) {
            if (completion != null)
                completion.onComplete(true);
            return;
        }
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                final int responseCode = result.getResponseCode();
                final boolean isSuccess = responseCode == BillingClient.BillingResponseCode.OK;
                if (isSuccess)
                    Log.i(TAG, "onBillingSetupFinished() response: " + responseCode);
                else
                    Log.w(TAG, "onBillingSetupFinished() error code: " + responseCode);

                if (completion != null)
                    completion.onComplete(isSuccess);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected()");
                if (completion != null)
                    completion.onComplete(false);
            }
        });
    }

    /**
     * Ends the connection and ignores any exception it throws.
     */
    public void destroy() {
        final BillingClient client = mBillingClient;
        try {
            client.endConnection();
        } catch (Exception e) {}
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BillingManager setPaymentsListener(PaymentsListener mPaymentsListener) {
        this.mPaymentsListener = mPaymentsListener;
        return this;
    }

    /**
     * @param micros 1000000 micros = 1 dollar
     * @return String Price rounded to 2 decimals
     */
    public static String getRoundedPrice(long micros) {
        // Example: 4990000 micros gives 4.99, which formats as "4.99".
        return getRoundedPrice(getDoublePrice(micros));
    }

    /**
     * @param price
     * @return String Price rounded to 2 decimals
     */
    public static String getRoundedPrice(double price) {
        // Uses the default locale, so the decimal separator follows the device, e.g. "4,99" where
        // a comma is used.
        return String.format(Locale.getDefault(), "%.2f", price);
    }

    /**
     * @param price
     * @return String Price rounded to 0 decimals
     */
    public static String getRoundedPriceClean(double price) {
        // Rounds to a whole number, e.g. 4.99 gives "5".
        return String.format(Locale.getDefault(), "%.0f", price);
    }

    /**
     * @param micros 1000000 micros = 1 dollar
     * @return Price in double format 1.00
     */
    public static double getDoublePrice(long micros) {
        // Dividing by a double literal avoids integer truncation: 4990000 micros gives 4.99, not
        // 4.
        return micros / 1000000.0;
    }
}
