/*
 * Reads the stored external-id record and turns its AAID field into the domain AAID, or null when
 * that field is unset.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.getOrDefault
import com.dormevan.concierge.ExternalIds
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DataStoreExternalIdStorage.getAAID(): Id.Predefined.External.AAID? {
    val ids = dataStore.getOrDefault(defaultValue = ExternalIds.getDefaultInstance())

    // The default instance has no AAID set, so an empty store also yields null.
    return if (ids.hasAaid()) {
        Id.Predefined.External.AAID(value = ids.aaid.value, expirationTimestamp = ids.aaid.expirationTimestamp)
    } else {
        null
    }
}
