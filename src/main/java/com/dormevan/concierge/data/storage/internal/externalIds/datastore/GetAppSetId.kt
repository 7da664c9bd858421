/*
 * Reads the stored ExternalIds message and converts its app set id field to the domain AppSetId,
 * carrying over value, expiration timestamp and scope.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.concierge.ExternalIds
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSExternalIdStorage.getAppSetId(): Id.Predefined.External.AppSetId? {
    val externalIds = dataStore.readOrDefault(ExternalIds.getDefaultInstance())
    // The presence check makes an unset field return null instead of an empty id.
    return if (externalIds.hasAppsetid()) {
        val id = externalIds.appsetid
        Id.Predefined.External.AppSetId(id.value, id.expirationTimestamp, id.scope)
    } else {
        null
    }
}
