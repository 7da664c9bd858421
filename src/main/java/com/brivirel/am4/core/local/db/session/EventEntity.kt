/*
 * Holds one row per recorded event, linked to its session only by matching session_id values, with
 * a type, a timestamp, a reported flag and a string payload.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = EventEntity.TABLE)
data class EventEntity(
    @PrimaryKey @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_TYPE)
    val type: EventType,
    @ColumnInfo(name = KEY_DATE)
    val date: Date,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = KEY_SESSION_ID)
    val sessionId: String,
    @ColumnInfo(name = KEY_DATA)
    val data: String
) {
    /**
     * These constants name the table and columns; the relation classes join on KEY_SESSION_ID, so
     * renaming it changes both the schema and those joins.
     */
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_DATA = "data"
    }
}
