package com.brivirel.am4.core.local.db

import android.content.Context
import androidx.room.Room
import unnamed.EventDao
import unnamed.SessionDao
import unnamed.VersionedSessionDao

/**
 * Database manager - provides access to DAOs
 */
class DatabaseManager(context: Context) {

    /**
     * Each instance opens its own Room database on am4_database.db; Room refuses queries on the
     * main thread by default.
     */
    private val database = Room.databaseBuilder(context, Am4Database::class.java, "am4_database.db")
        .build()

    /**
     * Kotlin's default lazy is synchronized, so each DAO is fetched only once, even across
     * threads.
     */
    private val versionDao = lazy { database.getVersionedSessionDao() }
    private val sessionDao = lazy { database.getSessionDao() }
    private val eventDao = lazy { database.getEventDao() }

    /**
     * Return an instance of [VersionedSessionDao], created lazily
     */
    fun getVersionedSessionDao(): VersionedSessionDao = versionDao.value

    /**
     * Return an instance of [SessionDao], created lazily
     */
    fun getSessionDao(): SessionDao = sessionDao.value

    /**
     * Return an instance of [EventDao] which allows access to plain events
     */
    fun getEventDao(): EventDao = eventDao.value


    companion object
}
