package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.web.internal.db.content.ContentInfoDao

/**
 * Changing ContentInfoItem's schema requires raising version and giving Room a migration.
 */
@Database(entities = [ContentInfoItem::class], version = 1)
@TypeConverters(ItemsConverters::class)
internal abstract class DatabaseApi : RoomDatabase() {

  abstract fun contentDao(): ContentInfoDao
}
