/*
 * Adds currency, value and an optional product name to a purchase event's data.
 */
package com.brivirel.android.event.purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ValuedPurchaseEvent extends PurchaseEvent {

    public ValuedPurchaseEvent(@NonNull String name, @NonNull String productId, @NonNull String screenId, @NonNull String source,
                        @Nullable String productName, @NonNull String currency, double value) {
        super(name, productId, screenId, source);
        data.putString("Currency", currency);
        // The value is stored as text by String.valueOf, so 4.99 becomes "4.99" and 5 becomes
        // "5.0".
        data.putString("Value", String.valueOf(value));
        putNullableString("Product Name", productName);
    }
}
