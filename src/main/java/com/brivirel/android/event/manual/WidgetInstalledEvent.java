/*
 * Records a widget install, storing the widget type under the data key "type".
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class WidgetInstalledEvent extends AppEvent {

    private static final String TYPE = "type";

    public WidgetInstalledEvent() {
        // Without a type, "Default" is stored as the widget type.
        this("Default");
    }

    /*
     * @param type - Widget type
     */
    public WidgetInstalledEvent(@NonNull String type) {
        super("Widget Installed", "type");
        data.putString("type", type);
    }
}
