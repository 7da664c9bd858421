/*
 * Base for purchase events, storing product id, screen id and source in the event data under the
 * caller's event name.
 */
package com.brivirel.android.event.purchase;

import androidx.annotation.NonNull;

import com.brivirel.android.event.manual.ManualSegmentEvent;
import com.brivirel.bigfoot.model.events.AppEvent;

public abstract class PurchaseEvent extends AppEvent implements ManualSegmentEvent {

    public PurchaseEvent(@NonNull String name, @NonNull String productId, @NonNull String screenId, @NonNull String source) {
        super(name, "Source");
        data.putString("Product ID", productId);
        data.putString("Screen ID", screenId);
        data.putString("Source", source);
    }
}
