/*
 * Defines one event row: a string primary key, an EventType, a timestamp, a name, an optional
 * source, a reported flag, the id of its session and params kept as one string.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = EventEntity.TABLE)
internal data class EventEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,

    @ColumnInfo(name = KEY_TYPE)
    val type: EventType,

    @ColumnInfo(name = KEY_DATE)
    val date: Date,

    @ColumnInfo(name = KEY_NAME)
    val name: String,

    @ColumnInfo(name = KEY_SOURCE)
    val source: String?,

    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,

    @ColumnInfo(name = KEY_SESSION_ID)
    val sessionId: String,

    @ColumnInfo(name = KEY_PARAMS)
    val params: String
) {

    /**
     * Table and column names live in constants so that relation classes such as EventsWithSeries
     * join on the same strings the schema uses; changing a value renames the column in the schema.
     */
    companion object {
        const val TABLE = "event"

        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_NAME = "name"
        const val KEY_SOURCE = "source"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_PARAMS = "params"
    }
}
