/*
 * Room database at schema version 14 that declares no entities.
 */
package com.brivirel.platforms.auth.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [],
    version = 14
)
internal abstract class ProfileDatabase : RoomDatabase()
