// Stand-in for Google Play billing: there is no store, so every purchase comes back unpaid
// unless a test sets paid.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public static boolean paid;
    private final Set<String> bought = new HashSet<>();

    /**
     * Always true here; the real library connects asynchronously through startConnection.
     */
    public boolean connect() {
        return true;
    }

    // Returns the purchase's order id, or null when it is not paid.
    public String purchase(String productId) {
        if (!paid) {
            return null;
        }
        String orderId = "GPA." + UUID.randomUUID();
        bought.add(orderId);
        return orderId;
    }

    public boolean consume(String orderId) {
        return bought.remove(orderId);
    }
}
