/*
 * Opens the library's Room database and hands out its four DAOs, each obtained from the database
 * on first access and kept afterward.
 */
package com.brivirel.bigfoot.local.db

import android.content.Context
import androidx.room.Room
import com.brivirel.bigfoot.local.db.session.SeriesDao
import com.brivirel.bigfoot.local.db.session.SeriesEventDao
import com.brivirel.bigfoot.local.db.session.SessionDao
import com.brivirel.bigfoot.local.db.session.SessionRelationDao

internal class DatabaseManager(context: Context) {

    /**
     * Built eagerly in the constructor, not on first DAO access; every manager instance builds its
     * own handle onto the same database file name.
     */
    private val database: BigFotDatabase =
        Room.databaseBuilder(
            context,
            BigFotDatabase::class.java,
            "bigfoot_database.db"
        ).build()
    val sessionDao: SessionDao by lazy {
        database.sessionDao()
    }
    val eventDao: SessionRelationDao by lazy {
        database.eventDao()
    }
    val seriesDao: SeriesDao by lazy {
        database.seriesDao()
    }
    val seriesEventDao: SeriesEventDao by lazy {
        database.seriesEventDao()
    }

    companion object
}
