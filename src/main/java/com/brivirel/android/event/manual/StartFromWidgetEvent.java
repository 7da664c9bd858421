/*
 * Records an app start from a widget, with the source in its data.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class StartFromWidgetEvent extends AppEvent {

    public StartFromWidgetEvent() {
        // With no argument, the source is stored as "Default".
        this("Default");
    }

    public StartFromWidgetEvent(@NonNull String source) {
        super("Start From Widget", "Source");
        this.data.putString("Source", source);
    }
}
