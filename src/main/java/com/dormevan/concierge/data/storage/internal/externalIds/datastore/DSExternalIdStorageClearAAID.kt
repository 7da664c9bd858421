/*
 * Clears only the AAID field of the stored external-id record, leaving other fields as they are.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.modifyData

internal suspend fun DataStoreExternalIdStorage.clearAAID() {
    dataStore.modifyData {
        it.clearAaid()
    }
}
