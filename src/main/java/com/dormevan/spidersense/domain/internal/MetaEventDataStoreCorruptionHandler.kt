package com.dormevan.spidersense.domain.internal

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * A corruption handler for the data store backing the [MetaEventDelayDataStore].
 *
 * This handler replaces the stored data with empty [Preferences]
 * in the event of a [CorruptionException] being thrown.
 */
internal object MetaEventDataStoreCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * Creates and returns an empty [Preferences] instance.
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `metaEventDataStoreCorruptionHandler()` instead of `metaEventDataStoreCorruptionHandler.invoke()`.
     *
     * @param [e] The [CorruptionException] that was thrown.
     * @return An empty [Preferences] instance.
     */
    override operator fun invoke(e: CorruptionException) = emptyPreferences()
}
