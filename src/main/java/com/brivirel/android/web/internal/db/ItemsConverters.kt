package com.brivirel.android.web.internal.db

import androidx.room.TypeConverter
import java.io.File
import java.util.Date

/**
 * The content_info column converters: a File is stored as its path, a Date as epoch milliseconds.
 */
internal class ItemsConverters {

    @TypeConverter
    fun fileToPath(file: File?): String? = file?.path

    @TypeConverter
    fun pathToFile(path: String?): File? = path?.let { File(it) }

    @TypeConverter
    fun dateToMillis(date: Date?): Long? = date?.time

    @TypeConverter
    fun millisToDate(millis: Long?): Date? = millis?.let { Date(it) }
}
