/*
 * Builds the "Premium Option Selected" event, putting screen id, product id and source into its
 * data.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class PremiumOptionSelectedEvent extends AppEvent implements ManualSegmentEvent {

    public PremiumOptionSelectedEvent(@NonNull String productId, @NonNull String source) {
        // Without a screen id, the screen id is stored as "Default".
        this("Default", productId, source);
    }

    public PremiumOptionSelectedEvent(@NonNull String screenId, @NonNull String productId, @NonNull String source) {
        super("Premium Option Selected", "Source");
        data.putString("Screen ID", screenId);
        data.putString("Product ID", productId);
        data.putString("Source", source);
    }
}
