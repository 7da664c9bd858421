/*
 * Writes a domain AAID into the stored ExternalIds message, storing its value and expiration
 * timestamp.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.update
import com.dormevan.concierge.ExternalId
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSExternalIdStorage.setAAID(aaid: Id.Predefined.External.AAID) {
    dataStore.update { ids ->
        val externalId = ExternalId.newBuilder()
            .setValue(aaid.value)
            .setExpirationTimestamp(aaid.expirationTimestamp)
            .build()
        // Overwrites any existing AAID and sets the field that getAAID checks with hasAaid.
        ids.setAaid(externalId)
    }
}
