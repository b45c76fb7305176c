package io.edo.db;

import io.realm.RealmObject;

/**
 * State of the user's plan, as the server sends it on the user contact. Each check compares
 * against one constant, so a null or unknown value makes it false.
 */
public class EPlanInfo extends RealmObject {

    public static final String STATUS_TRIAL = "trial";
    public static final String STATUS_EXPIRING = "expiring";

    /**
     * The payment method of purchases made in this app (Google Play).
     */
    public static final String PAYMENT_METHOD_CURRENT = "google";

    private String status; // payment_failed/trial_expired/expiring/trial/unsubscribed
    private String productId;
    private String paymentMethod; // google/apple/stripe/...

    public String getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isTrial() {
        return STATUS_TRIAL.equals(status);
    }

    public boolean isExpiring() {
        return STATUS_EXPIRING.equals(status);
    }

    /**
     * True when the plan is paid through this platform, so it can be changed here.
     */
    public boolean hasCurrentPaymentMethod() {
        return PAYMENT_METHOD_CURRENT.equals(paymentMethod);
    }
}
