/*
 * Room row for the "session" table that holds one user session. It has an id as primary key, a
 * start date and an optional end date, a number, a reported flag and a context string. The column
 * names live in the companion so that queries can refer to them.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = UserSessionEntity.TABLE)
internal data class UserSessionEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_START_DATE)
    val startDate: Date,
    @ColumnInfo(name = KEY_END_DATE)
    val endDate: Date?,
    @ColumnInfo(name = KEY_NUMBER)
    val number: Int,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = KEY_CONTEXT)
    val context: String
) {

    /**
     * These shared constants keep the table and column names in step with the annotations above.
     */
    companion object {

        internal const val TABLE = "session"

        internal const val KEY_ID = "id"
        internal const val KEY_START_DATE = "start_date"
        internal const val KEY_END_DATE = "end_date"
        internal const val KEY_NUMBER = "number"
        internal const val KEY_IS_REPORTED = "is_reported"
        internal const val KEY_CONTEXT = "context"
    }
}
