/*
 * Writes the given domain AAID into the stored external-id record, replacing any earlier AAID
 * entry as a whole.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.modifyData
import com.dormevan.concierge.ExternalId
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DataStoreExternalIdStorage.setAAID(aaid: Id.Predefined.External.AAID) {
    dataStore.modifyData {
        // Scope is not set here, so the stored AAID keeps the field default for scope, which
        // getAAID never reads.
        val aaidProto = ExternalId.newBuilder().also { builder ->
            builder.value = aaid.value
            builder.expirationTimestamp = aaid.expirationTimestamp
        }.build()
        it.setAaid(aaidProto)
    }
}
