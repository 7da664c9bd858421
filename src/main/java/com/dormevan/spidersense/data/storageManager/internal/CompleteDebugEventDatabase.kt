package com.dormevan.spidersense.data.storageManager.internal

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity

/**
 * The Room database that queues SpiderSense events until they are uploaded.
 */
@Database(entities = [CompleteDebugEventEntity::class], version = 1, exportSchema = false)
abstract class CompleteDebugEventDatabase : RoomDatabase() {
    abstract fun getDaos(): DaoHolder
}
