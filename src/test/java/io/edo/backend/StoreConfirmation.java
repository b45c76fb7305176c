package io.edo.backend;

/**
 * Test code only: the store's word to the backend that a purchase token is paid, as Google Play
 * confirms a purchase to a real server. It adds to the stand-in's package-private confirmed
 * purchases; nothing in the program or the stand-in confirms a token.
 */
public final class StoreConfirmation {

    private StoreConfirmation() {
    }

    /** The store confirms that this token paid for the product. */
    public static void confirm(BackendStore store, String token, String productId) {
        synchronized (store) {
            store.purchases.put(token, productId);
        }
    }
}
