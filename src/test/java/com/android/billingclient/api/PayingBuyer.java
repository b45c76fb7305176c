package com.android.billingclient.api;

/**
 * Test code only: a buyer who pays at the billing stand-in's purchase sheet, through its
 * package-private payer. Nothing in the program or the stand-in makes a purchase.
 */
public final class PayingBuyer {

    private PayingBuyer() {
    }

    /** The next purchase sheets are paid, each purchase carrying this token. */
    public static void pay(final String token) {
        BillingClient.payer = new BillingClient.Payer() {
            @Override
            public Purchase pay(SkuDetails details) {
                return new Purchase(details.getSku(), token, System.currentTimeMillis());
            }
        };
    }

    public static boolean acknowledged(String token) {
        return BillingClient.acknowledged.contains(token);
    }

    /** Back to the store as the program meets it: nobody pays, nothing owned. */
    public static void reset() {
        BillingClient.payer = null;
        BillingClient.owned.clear();
        BillingClient.acknowledged.clear();
    }
}
