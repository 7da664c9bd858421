/*
 * Builds the Room database on first access to database and then reuses it. At build time it
 * registers an observer that calls listener whenever content_info changes. The DAO is created
 * lazily from that same database.
 */
package com.brivirel.android.web.internal.db

import android.app.Application
import androidx.room.Room

/**
 * To get database use [database] property.
 */
internal class DbManager(
    application: Application,
    val listener: DbChangeListener?
) {

    private val databaseLazy = lazy {
        Room.databaseBuilder(application, DatabaseApi::class.java, "web-content.db").build().also { db ->
            db.invalidationTracker.addObserver(
                DatabaseInvalidationObserver(this)
            )
        }
    }
    /**
     * Reading contentInfoDao first also forces the database build.
     */
    private val contentInfoDaoLazy = lazy { database.contentDao() }

    val database get() = databaseLazy.value

    val contentInfoDao get() = contentInfoDaoLazy.value

    interface DbChangeListener {
        fun onDbChanged()
    }
}
