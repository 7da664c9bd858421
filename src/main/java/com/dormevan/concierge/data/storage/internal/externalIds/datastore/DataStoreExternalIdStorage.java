/*
 * Reads, writes and clears the two external id kinds, AAID and app set id, through a DataStore as
 * Kotlin-style suspending calls that take a Continuation. Every method picks a per-kind block
 * object built with this instance and hands it to DataStoreSafeAccess with CRITICAL severity and
 * the EXTERNAL_ID category. Results follow the Kotlin suspend convention, where
 * CoroutineSingletons.COROUTINE_SUSPENDED means the value will arrive later through the
 * continuation.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.SingleProcessDataStore;

import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorage;
import com.dormevan.concierge.data.storage.utils.DataStoreSafeAccess;
import com.dormevan.concierge.domain.entities.ConciergeError$Category;
import com.dormevan.concierge.domain.entities.ConciergeError$Severity;
import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.core.functional.Result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DataStoreExternalIdStorage implements ExternalIdStorage {
    /**
     * Declared as the DataStore interface, though the constructor accepts only a
     * SingleProcessDataStore.
     */
    public final DataStore dataStore;

    public DataStoreExternalIdStorage(SingleProcessDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Passes safeWrite's return straight back, so a suspension marker reaches the caller
     * unchanged; a null type fails with NullPointerException at the switch.
     */
    public final Object clear(Id.Predefined.External.Type type, Continuation continuation) {
        switch (type) {
            case AAID:
                return DataStoreSafeAccess.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$clearAAID$2(this, null), continuation);
            case APP_SET_ID:
                return DataStoreSafeAccess.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$clearAppSetId$2(this, null), continuation);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Dispatches on the runtime class of external; null or any other subclass matches neither test
     * and ends in NoWhenBranchMatchedException.
     */
    public final Object set(Id.Predefined.External external, Continuation continuation) {
        if (external instanceof Id.Predefined.External.AAID) {
            return DataStoreSafeAccess.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$setAAID$2(this, (Id.Predefined.External.AAID) external, null), continuation);
        } else if (external instanceof Id.Predefined.External.AppSetId) {
            return DataStoreSafeAccess.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$setAppSetId$2(this, (Id.Predefined.External.AppSetId) external, null), continuation);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final Object get(Id.Predefined.External.Type type, Continuation continuation) {
        Result result;
        switch (type) {
            case AAID: {
                Object outcome = DataStoreSafeAccess.safeRead(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$getAAID$2(this, null), continuation);
                // If the read suspends, the marker must go back up untouched; casting it to Result
                // would throw ClassCastException.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                result = (Result) outcome;
                break;
            }
            case APP_SET_ID: {
                Object outcome = DataStoreSafeAccess.safeRead(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$getAppSetId$2(this, null), continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                result = (Result) outcome;
                break;
            }
            default:
                // Reached for a type other than AAID or APP_SET_ID.
                throw new NoWhenBranchMatchedException();
        }
        // Only a completed read reaches here, already cast to Result.
        return result;
    }
}
