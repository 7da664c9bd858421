/*
 * A purchase event whose name is chosen from a numeric type, carrying price details from
 * ValuedPurchaseEvent.
 */
package com.brivirel.android.event.purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PurchaseTypeEvent extends ValuedPurchaseEvent {

    /**
     * Maps type 1 to "Subscription Purchased" and 2 to "Trial Started"; any other value, such as 0
     * or 7, gives "Checkout Complete".
     */
    private static String eventName(int type) {
        if (type == 1) {
            return "Subscription Purchased";
        } else if (type == 2) {
            return "Trial Started";
        } else {
            return "Checkout Complete";
        }
    }

    public PurchaseTypeEvent(@NonNull String productId, @NonNull String screenId, @NonNull String source, @Nullable String productName,
                        @NonNull String currency, double value, int type) {
        super(eventName(type), productId, screenId, source, productName, currency, value);
    }
}
