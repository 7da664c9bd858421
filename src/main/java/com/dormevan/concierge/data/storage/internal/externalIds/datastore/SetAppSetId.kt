/*
 * Writes a domain AppSetId into the stored ExternalIds message, storing value, expiration
 * timestamp and scope.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.update
import com.dormevan.concierge.ExternalId
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSExternalIdStorage.setAppSetId(appSetId: Id.Predefined.External.AppSetId) {
    dataStore.update { ids ->
        val externalId = ExternalId.newBuilder()
            .setValue(appSetId.value)
            .setExpirationTimestamp(appSetId.expirationTimestamp)
            .setScope(appSetId.scope)
            .build()
        // Overwrites any existing entry and sets the field that getAppSetId checks with
        // hasAppsetid.
        ids.setAppsetid(externalId)
    }
}
