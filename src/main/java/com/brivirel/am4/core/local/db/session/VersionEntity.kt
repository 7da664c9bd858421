/*
 * Holds one row per app version, keyed by its number string and carrying a date; sessions
 * reference it through version_number.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Unlike the other entities this is a plain class, so two instances with the same number are not
 * equal.
 */
@Keep
@Entity(tableName = VersionEntity.TABLE)
class VersionEntity(
    @PrimaryKey @ColumnInfo(name = KEY_NUMBER)
    val number: String,
    @ColumnInfo(name = KEY_DATE)
    val date: Date
) {
    companion object {
        const val TABLE = "version"
        const val KEY_NUMBER = "number"
        const val KEY_DATE = "date"
    }
}
