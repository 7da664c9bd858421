/*
 * Forwards analytics events and user properties from the BigFoot logging registry into the AM4
 * session. Non-marketing events become WebActionEvents named by the event's unique name, carrying
 * its data plus a bf_event_source entry, and are then tracked. Properties are stored as JSON
 * strings.
 */
package com.brivirel.am4.bigfoot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.am4.AmSessionInitializer;
import com.brivirel.am4.SessionManager;
import com.brivirel.am4.action.display.web.WebActionEvent;
import com.brivirel.bigfoot.logger.registery.BaseLogger;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.util.BigFootUtils;

public final class AmBigFootLogger extends BaseLogger {

    @Override
    public final void logEvent(@NonNull BigFootEvent event) {
        // Marketing events are dropped before the session initializer is even touched.
        if (event.getType() == BigFootEventType.MARKETING) return;
        // reading the field makes sure the session initializer is loaded
        int state = AmSessionInitializer.DEFAULT_STATE;
        AppEvent customEvent = new WebActionEvent(event.getUniqueName());
        customEvent.data.putAll(event.data);
        customEvent.putNullableString("bf_event_source", event.sdkVersion);
        SessionManager.trackEvent(customEvent);
    }

    @Override
    public final void logProperty(@NonNull String name, @Nullable Object value) {
        // reading the field makes sure the session initializer is loaded
        int state = AmSessionInitializer.DEFAULT_STATE;
        // The value is serialized with BigFootUtils.toJsonString, so the session receives it as
        // JSON text whatever its type.
        SessionManager.setUserProperty(name, BigFootUtils.toJsonString(value));
    }

    @Override
    @NonNull
    public final String getTag() {
        return "AM4";
    }
}
