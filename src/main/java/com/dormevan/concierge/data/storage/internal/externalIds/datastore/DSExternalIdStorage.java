/*
 * Reads, writes and clears the two external identifier kinds, AAID and app set ID, held in a
 * DataStore. Each method picks the coroutine body for the requested kind and hands it to
 * StorageRunner's safeRead or safeWrite, tagged with critical severity and the external ID
 * category. All three are suspend functions in compiled form: the continuation is passed straight
 * through, and the returned object is either the suspension marker or the finished result.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.SingleProcessDataStore;

import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorage;
import com.dormevan.concierge.data.storage.utils.StorageRunner;
import com.dormevan.concierge.domain.entities.ConciergeError$Category;
import com.dormevan.concierge.domain.entities.ConciergeError$Severity;
import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.core.functional.Result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DSExternalIdStorage implements ExternalIdStorage {
    /**
     * Each operation body is constructed with this object, which is how it reaches this store.
     */
    public final DataStore dataStore;

    public DSExternalIdStorage(SingleProcessDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * A null type throws NullPointerException from the switch; an enum constant with no case ends
     * in NoWhenBranchMatchedException.
     */
    public final Object clearId(Id.Predefined.External.Type type, Continuation continuation) {
        switch (type) {
            case AAID:
                return StorageRunner.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$clearAAID$2(this, null), continuation);
            case APP_SET_ID:
                return StorageRunner.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$clearAppSetId$2(this, null), continuation);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Object setId(Id.Predefined.External external, Continuation continuation) {
        // Dispatch is by runtime class, and the value is cast to that class for the body; null or
        // any other External subtype reaches the final throw.
        if (external instanceof Id.Predefined.External.AAID) {
            return StorageRunner.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$setAAID$2(this, (Id.Predefined.External.AAID) external, null), continuation);
        }
        if (external instanceof Id.Predefined.External.AppSetId) {
            return StorageRunner.safeWrite(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$setAppSetId$2(this, (Id.Predefined.External.AppSetId) external, null), continuation);
        }
        throw new NoWhenBranchMatchedException();
    }

    public final Object getId(Id.Predefined.External.Type type, Continuation continuation) {
        switch (type) {
            case AAID: {
                Object safeRead = StorageRunner.safeRead(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$getAAID$2(this, null), continuation);
                // When the read suspends, safeRead returns COROUTINE_SUSPENDED, and that marker
                // must be passed back unchanged so the caller suspends too; otherwise the value is
                // the Result of the read.
                return safeRead == CoroutineSingletons.COROUTINE_SUSPENDED ? safeRead : (Result) safeRead;
            }
            case APP_SET_ID: {
                Object safeRead2 = StorageRunner.safeRead(ConciergeError$Severity.CRITICAL, ConciergeError$Category.EXTERNAL_ID, new DSExternalIdStorage$getAppSetId$2(this, null), continuation);
                return safeRead2 == CoroutineSingletons.COROUTINE_SUSPENDED ? safeRead2 : (Result) safeRead2;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
