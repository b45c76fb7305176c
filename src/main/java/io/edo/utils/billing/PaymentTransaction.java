/*
 * Wraps Play Billing purchase data in one plain record of SKU, purchase token and purchase time,
 * so that live purchases and purchase history can be handled the same way. The from overloads copy
 * those three values out of a Purchase or a PurchaseHistoryRecord, and the convert methods apply
 * them to whole lists. getBySku and getLast both go through sortByPurchaseDateDescending, which
 * sorts the caller's list in place, so the newest transaction wins and the passed list is left
 * reordered.
 */
package io.edo.utils.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaymentTransaction {
    String sku;
    String purchaseToken;
    /**
     * Purchase time as reported by the billing library's getPurchaseTime, and the only key used
     * for ordering.
     */
    long transactionDate;

    public PaymentTransaction(String sku, String purchaseToken, long transactionDate) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.transactionDate = transactionDate;
    }

    public String getSku() {
        return sku;
    }

    public PaymentTransaction setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public PaymentTransaction setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public PaymentTransaction setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
        return this;
    }

    // Purchase object converter
    public static PaymentTransaction from(Purchase purchase) {
        return new PaymentTransaction(purchase.getSku(), purchase.getPurchaseToken(), purchase.getPurchaseTime());
    }

    /**
     * Always returns a new mutable list, one entry per purchase in input order; when
     * Lists.isNotEmpty rejects the input the list comes back empty rather than null.
     */
    public static List<PaymentTransaction> convertPurchases(List<Purchase> purchases) {
        List<PaymentTransaction> transactions = new ArrayList<>();
        if (Lists.isNotEmpty(purchases)) {
            for (Purchase purchase : purchases) {
                transactions.add(PaymentTransaction.from(purchase));
            }
        }
        return transactions;
    }

    // PurchaseHistoryRecord object converter
    public static PaymentTransaction from(PurchaseHistoryRecord purchaseHistoryRecord) {
        return new PaymentTransaction(purchaseHistoryRecord.getSku(), purchaseHistoryRecord.getPurchaseToken(), purchaseHistoryRecord.getPurchaseTime());
    }

    /**
     * Same contract as convertPurchases, for history records: a new list in input order, empty
     * when the input fails Lists.isNotEmpty.
     */
    public static List<PaymentTransaction> convertPurchaseHistoryRecords(List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        List<PaymentTransaction> transactions = new ArrayList<>();
        if (Lists.isNotEmpty(purchaseHistoryRecords)) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecords) {
                transactions.add(PaymentTransaction.from(purchaseHistoryRecord));
            }
        }
        return transactions;
    }

    /**
     * Returns the newest transaction whose SKU matches, or null if none matches or the list is
     * rejected as empty; sku must be non-null because equals is called on it.
     */
    public static PaymentTransaction getBySku(List<PaymentTransaction> transactions, String sku) {
        if (Lists.isNotEmpty(transactions)) {
            // Sorting first makes the first match the most recent one, so with two purchases of
            // the same SKU at times 100 and 300 the one at 300 is returned.
            for (PaymentTransaction transaction : PaymentTransaction.sortByPurchaseDateDescending(transactions)) {
                if (sku.equals(transaction.getSku())) {
                    return transaction;
                }
            }
        }
        return null;
    }

    public static PaymentTransaction getLast(List<PaymentTransaction> transactions) {
        if (Lists.isNotEmpty(transactions)) {
            // After the descending sort, index 0 holds the largest date; for dates 100, 300, 200
            // the transaction at 300 is returned.
            return PaymentTransaction.sortByPurchaseDateDescending(transactions).get(0);
        } else {
            return null;
        }
    }

    /**
     * Reorders the given list itself and returns that same list, so callers' lists stay sorted
     * afterwards; a list that cannot be modified makes Collections.sort throw.
     */
    public static List<PaymentTransaction> sortByPurchaseDateDescending(List<PaymentTransaction> transactions) {
        Collections.sort(transactions, new Comparator<PaymentTransaction>() {
            @Override
            public int compare(PaymentTransaction t1, PaymentTransaction t2) {
                // Arguments are swapped to get descending order, and Long.compare avoids the
                // overflow a subtraction of two longs could hit; equal dates keep their relative
                // order because Collections.sort is stable.
                return Long.compare(t2.getTransactionDate(), t1.getTransactionDate());
            }
        });

        return transactions;
    }
}
