/*
 * Room database at schema version 1 with a single ContentInfoData table. ItemsConverters handles
 * the column type conversions, and contentDao is the only way to reach it.
 */
package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.web.internal.db.content.ContentInfoDao
import com.brivirel.android.web.internal.db.content.ContentInfoData

@Database(entities = [ContentInfoData::class], version = 1)
@TypeConverters(ItemsConverters::class)
internal abstract class DatabaseApi : RoomDatabase() {

  abstract fun contentDao(): ContentInfoDao
}
