package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import com.dormevan.android.core.extensions.updateProto

internal suspend fun DSExternalIdStorage.clearAAID() {
    // Unsets the field, so getAAID returns null until setAAID stores a value again.
    dataStore.updateProto { ids ->
        ids.clearAaid()
    }
}
