/*
 * Writes the given domain app set ID, including its scope, into the stored external-id record,
 * replacing any earlier entry.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.modifyData
import com.dormevan.concierge.ExternalId
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DataStoreExternalIdStorage.setAppSetId(appSetId: Id.Predefined.External.AppSetId) {
    dataStore.modifyData {
        val appSetProto = ExternalId.newBuilder().also { builder ->
            builder.value = appSetId.value
            builder.expirationTimestamp = appSetId.expirationTimestamp
            // Unlike the AAID path, scope is copied too, since getAppSetId reads it back into the
            // domain object.
            builder.scope = appSetId.scope
        }.build()
        it.setAppsetid(appSetProto)
    }
}
