/*
 * Persists install referrer data through a DataStore update built from StoreInstallReferrer.
 */
package com.dormevan.theirs.installreferrer;

import androidx.datastore.core.DataStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class InstallReferrerRepository {
    public final DataStore dataStore;

    public InstallReferrerRepository(final DataStore dataStore) {
        this.dataStore = dataStore;
    }

    public final Object storeInstallReferrer(final InstallReferrerData installReferrerData, final Continuation continuation) {
        final Object result = this.dataStore.updateData(new StoreInstallReferrer(installReferrerData), continuation);
        // If the update suspends, the suspension marker is handed back so the caller's coroutine
        // can resume later; otherwise the update's own result is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
