/*
 * Clears the app set id field of the stored ExternalIds message through a DataStore update.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.update

internal suspend fun DSExternalIdStorage.clearAppSetId() {
    dataStore.update { ids ->
        ids.clearAppsetid()
    }
}
