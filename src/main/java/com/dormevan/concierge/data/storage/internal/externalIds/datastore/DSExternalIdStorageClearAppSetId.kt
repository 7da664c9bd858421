/*
 * Clears only the app set ID field of the stored external-id record.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.modifyData

internal suspend fun DataStoreExternalIdStorage.clearAppSetId() {
    dataStore.modifyData {
        it.clearAppsetid()
    }
}
