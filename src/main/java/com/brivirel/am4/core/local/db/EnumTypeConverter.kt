package com.brivirel.am4.core.local.db

import androidx.room.TypeConverter
import com.brivirel.am4.core.local.db.session.EventType

/**
 * A stored event type is read back from its wire name ("custom", "spot", ...).
 */
class EnumTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toEventType(value: String?): EventType? = EventType.values().firstOrNull { it.type == value }
    }
}
