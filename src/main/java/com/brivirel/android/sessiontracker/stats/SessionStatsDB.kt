/*
 * Declares the Room database (schema version 1) that holds the session stats and session trigger
 * tables, uses the custom type converters, and exposes one DAO for each table.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel

@Database(
    version = 1,
    entities = [SessionStats::class, SessionTriggerModel::class]
)
@TypeConverters(SessionsConverters::class)
abstract class SessionStatsDB : RoomDatabase() {
    abstract fun statsDao(): SessionStats.Dao
    abstract fun triggerDao(): SessionTriggerDao
}
