/*
 * Converts EventType to and from its type string for Room. A null type is written as null, and
 * reading falls back to CUSTOM.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.TypeConverter;

import com.brivirel.bigfoot.local.db.session.EventType;

/**
 * Stores an EventType as its lowercase type string.
 */
public final class TypeConverterEventType {
    @TypeConverter
    public static String fromEventType(EventType type) {
        return type == null ? null : type.getType();
    }

    @TypeConverter
    public static EventType toEventType(String value) {
        // Scans every EventType in order; a string that matches no type, such as "foo", ends the
        // loop and yields CUSTOM.
        for (EventType type : EventType.values()) {
            if (type.getType().equals(value)) return type;
        }
        return EventType.CUSTOM;
    }
}
