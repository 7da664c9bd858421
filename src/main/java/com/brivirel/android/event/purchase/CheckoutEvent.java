/*
 * A concrete purchase event with a caller-given name; it adds nothing to PurchaseEvent.
 */
package com.brivirel.android.event.purchase;

import androidx.annotation.NonNull;

public final class CheckoutEvent extends PurchaseEvent {

    public CheckoutEvent(@NonNull String name, @NonNull String productId, @NonNull String screenId, @NonNull String source) {
        super(name, productId, screenId, source);
    }
}
