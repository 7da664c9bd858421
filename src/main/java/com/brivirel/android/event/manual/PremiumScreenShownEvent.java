package com.brivirel.android.event.manual;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class PremiumScreenShownEvent extends AppEvent implements ManualSegmentEvent {

    /**
     * With no screen ID, "Default" is recorded under Screen ID.
     */
    public PremiumScreenShownEvent(@NonNull String source) {
        this("Default", source);
    }

    /*
     * @param screenId Identifier of app's screen
     * @param source Identifier of screen that triggers Premium Screen Shown
     */
    public PremiumScreenShownEvent(@NonNull String screenId, @NonNull String source) {
        super("Premium Screen Shown", "Source");
        data.putString("Screen ID", screenId);
        data.putString("Source", source);
    }
}
