/*
 * Implements external id storage over one DataStore of ExternalIds. Each method dispatches on the
 * id type and wraps one private accessor in safeRead or safeWrite with critical severity and the
 * external-id category. Every when is exhaustive over the two types, so a new enum entry fails to
 * compile until it gets a branch here.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore

import androidx.datastore.core.DataStore
import com.dormevan.concierge.ExternalIds
import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorage
import com.dormevan.concierge.data.storage.utils.safeRead
import com.dormevan.concierge.data.storage.utils.safeWrite
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Stores the AAID and the app set id in one DataStore file; every read and write reports a
 * failure as a critical external-id IO error.
 */
internal class DSExternalIdStorage(val dataStore: DataStore<ExternalIds>) : ExternalIdStorage {

    override suspend fun clearId(type: Id.Predefined.External.Type): Result<ConciergeError, Unit> = when (type) {
        Id.Predefined.External.Type.AAID ->
            safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { clearAAID() }
        Id.Predefined.External.Type.APP_SET_ID ->
            safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { clearAppSetId() }
    }

    /**
     * Dispatches on the runtime subclass, so the type comes from the id itself rather than a
     * separate argument.
     */
    override suspend fun setId(id: Id.Predefined.External): Result<ConciergeError, Unit> = when (id) {
        is Id.Predefined.External.AAID ->
            safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { setAAID(id) }
        is Id.Predefined.External.AppSetId ->
            safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { setAppSetId(id) }
    }

    /**
     * The success value is nullable, so a read that finds nothing can succeed with null instead of
     * failing.
     */
    override suspend fun getId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External?> = when (type) {
        Id.Predefined.External.Type.AAID ->
            safeRead(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { getAAID() }
        Id.Predefined.External.Type.APP_SET_ID ->
            safeRead(ConciergeError.Severity.CRITICAL, ConciergeError.Category.EXTERNAL_ID) { getAppSetId() }
    }
}
