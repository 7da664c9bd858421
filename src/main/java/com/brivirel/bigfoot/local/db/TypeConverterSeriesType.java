/*
 * Converts SeriesEntityType to and from its type string for Room. A null type is written as null,
 * and an unrecognised string reads back as CUSTOM.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.TypeConverter;

import com.brivirel.bigfoot.local.db.session.SeriesEntityType;

/**
 * Stores a SeriesEntityType as its type string.
 */
public final class TypeConverterSeriesType {
    @TypeConverter
    public static String fromSeriesType(SeriesEntityType type) {
        return type == null ? null : type.getType();
    }

    @TypeConverter
    public static SeriesEntityType toSeriesType(String value) {
        // Compares the stored string with each value's type in turn; the first match wins, and if
        // none matches, the loop falls through to CUSTOM.
        for (SeriesEntityType type : SeriesEntityType.values()) {
            if (type.getType().equals(value)) return type;
        }
        return SeriesEntityType.CUSTOM;
    }
}
