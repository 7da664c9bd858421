/*
 * Reads the stored ExternalIds message and converts its AAID field to the domain AAID, carrying
 * over value and expiration timestamp.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.concierge.ExternalIds
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSExternalIdStorage.getAAID(): Id.Predefined.External.AAID? {
    val externalIds = dataStore.readOrDefault(ExternalIds.getDefaultInstance())
    // The presence check makes an unset field return null instead of an empty id.
    return if (externalIds.hasAaid()) {
        val id = externalIds.aaid
        Id.Predefined.External.AAID(id.value, id.expirationTimestamp)
    } else {
        null
    }
}
