package com.dormevan.pico.data.repository.internal

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dormevan.pico.data.repository.internal.dao.EventDao
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity

/**
 * The Room database "pico_database" that queues Pico events until they are uploaded.
 */
@Database(entities = [PicoEventEntity::class], version = 1, exportSchema = false)
abstract class PicoEventDatabase : RoomDatabase() {
    abstract fun getEventDao(): EventDao
}
