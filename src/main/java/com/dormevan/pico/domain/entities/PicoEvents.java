package com.dormevan.pico.domain.entities;

import com.dormevan.core.serialization.JsonObjectBuilder;
import com.dormevan.pico.domain.entities.session.SessionEvent;

/**
 * Builders for the [PicoEvent]s sent by pico.
 */
public final class PicoEvents {

    /**
     * Convenience method. Creates a new [PicoEvent] with the given [key] and event data and no
     * uuid.
     *
     * @param key the key of the created event
     * @param eventData the data of the created event
     * @return the new [PicoEvent]
     */
    public static PicoEvent create(final String key, JsonObjectBuilder eventData) {
        return new PicoEvent(null, key, eventData, 1, null);
    }

    /**
     * Generate an event builder for the [SessionEvent] provided
     *
     * @param event the session event
     * @return the event builder
     */
    public static PicoEvent sessionEvent(SessionEvent event) {
        String str = "subtype";
        String str2 = event.subtype;
        JsonObjectBuilder eventData = new JsonObjectBuilder();
        eventData.putString(str, str2);
        String str3 = "session_start_id";
        String str4 = event.sessionStartId;
        // Optional fields are left out when null rather than written as null.
        if (str4 != null) {
            eventData.putString(str3, str4);
        }
        String str5 = "crashed";
        Boolean bool = event.crashed;
        if (bool != null) {
            eventData.putBoolean(str5, bool);
        }
        String str6 = "duration";
        Number number = event.duration;
        if (number != null) {
            // Any Number is sent as a double, so an Integer 3 becomes 3.0. The value comes before
            // the key here.
            eventData.putDouble(number.doubleValue(), str6);
        }

        // All session subtypes share the "Session" key, and subtype tells them apart.
        PicoEvent create = PicoEvents.create("Session", eventData);

        return create;
    }
}
