/*
 * Declares the Room database holding sessions, events, series and the links between events and
 * series, one table per listed entity. Room generates the implementation, and callers get each DAO
 * from the matching abstract accessor rather than building it.
 */
package com.brivirel.bigfoot.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.SeriesDao
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEvent
import com.brivirel.bigfoot.local.db.session.SeriesEventDao
import com.brivirel.bigfoot.local.db.session.SessionDao
import com.brivirel.bigfoot.local.db.session.SessionRelationDao
import com.brivirel.bigfoot.local.db.session.UserSessionEntity

/**
 * Every listed entity becomes a table; altering any of their tables or columns changes the schema
 * identified by version 1.
 */
@Database(
    entities = [
        UserSessionEntity::class,
        EventEntity::class,
        SeriesEntity::class,
        SeriesEvent::class
    ],
    version = 1
)
@TypeConverters(
    TypeConverterDate::class,
    TypeConverterEventType::class,
    TypeConverterSeriesType::class
)
internal abstract class BigFotDatabase : RoomDatabase() {

    abstract fun seriesEventDao(): SeriesEventDao

    abstract fun eventDao(): SessionRelationDao

    abstract fun seriesDao(): SeriesDao

    abstract fun sessionDao(): SessionDao
}
