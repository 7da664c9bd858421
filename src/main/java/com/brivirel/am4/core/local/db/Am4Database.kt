/*
 * Declares the Room database with three tables (versions, sessions and events) and exposes three
 * DAOs, whose implementations Room generates.
 */
package com.brivirel.am4.core.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionEntity

/**
 * Changing any entity's columns means raising version and adding a migration, because Room checks
 * the stored schema against version 1.
 */
@Database(
    entities = [VersionEntity::class, UserSessionEntity::class, EventEntity::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(DateConverter::class, EnumTypeConverter::class)
internal abstract class Am4Database : RoomDatabase() {

    abstract fun versionDao(): VersionDao
    abstract fun sessionDao(): SessionDao
    abstract fun eventDao(): EventDao
}
