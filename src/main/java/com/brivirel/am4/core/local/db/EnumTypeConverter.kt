package com.brivirel.am4.core.local.db

import androidx.room.TypeConverter
import com.brivirel.am4.core.local.db.session.EventType

/**
 * Event types are stored by their wire name ("custom", "spot", ...).
 */
class EnumTypeConverter {
    @TypeConverter
    fun fromEventType(type: EventType?): String? = type?.type

    companion object {
        @JvmStatic
        @TypeConverter
        fun toEventType(value: String?): EventType? = EventType.values().firstOrNull { it.type == value }
    }
}
