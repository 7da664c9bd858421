/*
 * Reads the stored external-id record and converts its app set ID, with value, expiry and scope,
 * into the domain type, or null when unset.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.getOrDefault
import com.dormevan.concierge.ExternalIds
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DataStoreExternalIdStorage.getAppSetId(): Id.Predefined.External.AppSetId? {
    val ids = dataStore.getOrDefault(defaultValue = ExternalIds.getDefaultInstance())

    // Presence is checked on the message field, so a cleared entry and an empty store both yield
    // null.
    return if (ids.hasAppsetid()) {
        Id.Predefined.External.AppSetId(
            value = ids.appsetid.value,
            expirationTimestamp = ids.appsetid.expirationTimestamp,
            scope = ids.appsetid.scope
        )
    } else {
        null
    }
}
