package com.brivirel.android.event.manual;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class PremiumScreenClosedEvent extends AppEvent implements ManualSegmentEvent {

    /**
     * With no screen ID, "Default" is recorded under Screen ID.
     */
    public PremiumScreenClosedEvent(@NonNull String source) {
        this("Default", source);
    }

    /*
     * @param screenId Identifier of app's screen
     * @param source Identifier of screen that triggered Premium Screen Shown
     */
    public PremiumScreenClosedEvent(@NonNull String screenId, @NonNull String source) {
        super("Premium Screen Closed", "Source");
        data.putString("Screen ID", screenId);
        data.putString("Source", source);
    }
}
