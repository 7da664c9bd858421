/*
 * Builds the Room ProfileDatabase when the manager is constructed, and fetches its profile DAO
 * only on first use.
 */
package com.brivirel.platforms.auth.data.local.database

import android.content.Context
import androidx.room.Room
import unnamed.ProfileDao

internal class DatabaseManager(context: Context) {
    private val database: ProfileDatabase = Room.databaseBuilder(
        context,
        ProfileDatabase::class.java, "mosaic_auth_database.db"
    ).build()

    private val profileDao: ProfileDao by lazy { database.profileDao() }

    companion object
}
