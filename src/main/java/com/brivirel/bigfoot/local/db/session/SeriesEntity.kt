/*
 * Defines one series row: a string id, a SeriesEntityType, a start date, a reported flag and
 * params kept as one string. Events attach to a series only through series_event rows.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = SeriesEntity.TABLE)
internal data class SeriesEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,

    @ColumnInfo(name = KEY_TYPE)
    val type: SeriesEntityType,

    @ColumnInfo(name = KEY_START_DATE)
    val startDate: Date,

    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,

    @ColumnInfo(name = KEY_PARAMS)
    val params: String
) {

    /**
     * Relation classes reuse these names, including the id that joins a series to its events.
     */
    companion object {
        const val TABLE = "series"

        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_START_DATE = "start_date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_PARAMS = "params"
    }
}
