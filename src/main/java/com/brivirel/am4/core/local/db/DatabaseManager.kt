package com.brivirel.am4.core.local.db

import android.content.Context
import androidx.room.Room
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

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
    private val versionDao = lazy { database.versionDao() }
    private val sessionDao = lazy { database.sessionDao() }
    private val eventDao = lazy { database.eventDao() }

    /**
     * Return an instance of [VersionDao], created lazily
     */
    fun getVersionedSessionDao(): VersionDao = versionDao.value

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
