/*
 * Clears the AAID field of the stored ExternalIds message through a DataStore update.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.update

internal suspend fun DSExternalIdStorage.clearAAID() {
    dataStore.update { ids ->
        ids.clearAaid()
    }
}
