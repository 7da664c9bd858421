package com.brivirel.am4.core.local.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * Date columns are stored as epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
