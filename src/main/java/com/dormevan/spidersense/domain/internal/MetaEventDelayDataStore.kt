/*
 * Says per identifier whether an error may be logged again, by comparing the time since a stored
 * last-sent timestamp with the delay; this class only reads that timestamp.
 */
package com.dormevan.spidersense.domain.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlin.time.Duration

class MetaEventDelayDataStore(
    internal val dataStore: DataStore<Preferences>,
    private val delay: Duration
) {

    suspend fun getShouldLogError(identifier: String): Boolean {
        val preferenceKey = longPreferencesKey(identifier)
        val preference = dataStore.data.first()
        val lastSentTime = preference[preferenceKey] ?: 0L
        val currentTime = System.currentTimeMillis()
        val timeElapsed = currentTime - lastSentTime

        // With a 60 s delay, 30 000 ms elapsed gives false. A missing key reads as 0 and a clock
        // set back gives negative elapsed time, and both give true.
        return ((timeElapsed) > delay.inWholeMilliseconds) || (timeElapsed < 0)
    }

    companion object {
        var instance: MetaEventDelayDataStore? = null
    }
}
