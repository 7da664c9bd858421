/*
 * Turns a session event into a "Session" PicoEvent whose properties always hold the subtype, while
 * session_start_id, crashed and duration appear only when non-null.
 */
package com.dormevan.pico.domain.entities;

import com.dormevan.core.serialization.ValueMap;
import com.dormevan.pico.domain.entities.session.SessionEventData;

public final class PicoEventFactory {
    public static PicoEvent toPicoEvent(SessionEventData sessionEvent) {
        ValueMap properties = new ValueMap();
        properties.putString("subtype", sessionEvent.subtype);

        String sessionStartId = sessionEvent.sessionStartId;
        if (sessionStartId != null) {
            properties.putString("session_start_id", sessionStartId);
        }

        Boolean crashed = sessionEvent.crashed;
        if (crashed != null) {
            properties.putBoolean("crashed", crashed);
        }

        Number duration = sessionEvent.duration;
        if (duration != null) {
            // Any Number subtype is stored as a double, so an Integer 30 becomes 30.0.
            properties.putNumber(duration.doubleValue(), "duration");
        }

        return new PicoEvent(null, "Session", properties, 1, null);
    }
}
