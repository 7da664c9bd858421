/*
 * Reads and writes single entries of a Preferences DataStore, and declares the repository that
 * holds the user's tracker and category choices and the acknowledged trackers version. A read
 * takes the store's current snapshot once, and a write goes through an edit transaction.
 */
package com.dormevan.legal.privacy.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.dormevan.legal.privacy.TrackingCategory
import kotlinx.coroutines.flow.first

/**
 * Reads and writes single entries of the privacy settings store.
 */
internal interface PrivacySettingsDataSource {
    suspend fun <T> read(key: Preferences.Key<T>): T?

    suspend fun <T> write(key: Preferences.Key<T>, value: T)
}

internal class PrivacySettingsDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : PrivacySettingsDataSource {
    /**
     * first() takes the current preferences and stops collecting. A key never written gives null.
     */
    override suspend fun <T> read(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    override suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        // The edit applies atomically and suspends until it is stored. Writing a key again
        // replaces its earlier value.
        dataStore.edit { it[key] = value }
    }
}

/**
 * The user's choices per tracker and per category, and which trackers list they acknowledged.
 */
internal interface PrivacySettingsRepository {
    suspend fun doPreferencesExist(): Boolean

    suspend fun lastTrackersVersionAcknowledged(): Int?

    suspend fun readCategoryPreferences(): Map<TrackingCategory, Boolean>?

    suspend fun readTrackerPreferences(): Map<String, Boolean>?

    suspend fun storeAcknowledgedTrackersVersion()

    suspend fun storeCategoryPreferences(categories: Map<TrackingCategory, Boolean>)

    suspend fun storeTrackerPreferences(trackers: Map<String, Boolean>)
}
