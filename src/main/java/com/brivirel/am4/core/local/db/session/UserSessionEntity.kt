/*
 * Holds one row per user session, keyed by a string id and tied to a version row by
 * version_number; events point back to it through session_id.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = UserSessionEntity.TABLE)
data class UserSessionEntity(
    @PrimaryKey @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_START_DATE)
    val startDate: Date,
    @ColumnInfo(name = KEY_END_DATE)
    val endDate: Date?,
    @ColumnInfo(name = KEY_NUMBER_IN_APP)
    val numberInApp: Int,
    @ColumnInfo(name = KEY_NUMBER_IN_VERSION)
    val numberInVersion: Int,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = KEY_VERSION_NUMBER)
    val versionNumber: String
) {
    /**
     * KEY_ID and KEY_VERSION_NUMBER are the columns the relation classes join on, so renaming them
     * changes those relations as well as the table.
     */
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        /**
         * This column accepts null to match the nullable endDate, so a session row can be stored
         * before it has an end date.
         */
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER_IN_APP = "number_in_app"
        const val KEY_NUMBER_IN_VERSION = "number_in_version"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_VERSION_NUMBER = "version_number"
    }
}
