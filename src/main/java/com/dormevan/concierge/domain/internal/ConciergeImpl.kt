/*
 * Serves id requests by delegating each one to one of three managers and returning that manager's
 * result unchanged. Each lookup and the reset log an error event through the logger, tagged with a
 * category path, only when the result is an EitherError. getAllIds merges the ids of all three
 * managers into one set. resetUserIds resets the internal and external managers concurrently and
 * merges their outcomes into a single Result.
 */
package com.dormevan.concierge.domain.internal

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.managers.CustomIdManager
import com.dormevan.concierge.domain.managers.ExternalIdManager
import com.dormevan.concierge.domain.managers.IdsManager
import com.dormevan.core.coroutines.executeInParallel
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.combine
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.LogEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger

/**
 * Default implementation of [Concierge] interface.
 * @property idsManager internal Ids manager
 * @property userIdsManager user Ids manager
 * @property customIdManager custom Ids manager
 * @property logger logger
 * @constructor Creates an instance of [ConciergeImpl]
 */
internal class ConciergeImpl internal constructor(
    internal val idsManager: IdsManager,
    internal val userIdsManager: ExternalIdManager,
    internal val customIdManager: CustomIdManager,
    internal val logger: ExtrasLogger
) :
    Concierge {
    /**
     * The internal list is turned into a Set first, so each + is a set union and ids held by more
     * than one manager appear once.
     */
    override suspend fun getAllIds(): Set<Id> =
        idsManager.getAllIds().toSet() + userIdsManager.getAllIds() + customIdManager.getAllIds()

    /**
     * The error is logged with its message as the error code and its serialized form as extra
     * info, then the same result is returned to the caller.
     */
    override suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id?> {
        val result = userIdsManager.getExternalId(type)
        // Used as a statement: the success branch does nothing, so logging never changes what is
        // returned.
        when (result) {
            is EitherError -> logger.setLogger(
                LogEvent(
                    category = listOf("getId", "external", "failed"), description = "Failed to get external id",
                    severity = DebugEvent.Severity.ERROR,
                    errorCode = result.error.message, info = result.error.serialize()
                )
            )
            is EitherSuccess -> Unit
        }
        return result
    }

    /**
     * A success may still carry a null Id; only EitherError results are logged.
     */
    override suspend fun getCustomId(key: String): Result<ConciergeError, Id?> {
        val result = customIdManager.getId(key)
        when (result) {
            is EitherError -> logger.setLogger(
                LogEvent(
                    category = listOf("getId", "custom", "failed"), description = "Failed to get custom id",
                    severity = DebugEvent.Severity.ERROR,
                    errorCode = result.error.message, info = result.error.serialize()
                )
            )
            is EitherSuccess -> Unit
        }
        return result

    }

    /**
     * Unlike the external and custom lookups, a success here always carries a non-null Id.
     */
    override suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id> {
        val result = idsManager.getInternalId(type)
        when (result) {
            is EitherError -> logger.setLogger(
                LogEvent(
                    category = listOf("getId", "internal", "failed"), description = "Failed to get internal id",
                    severity = DebugEvent.Severity.ERROR,
                    errorCode = result.error.message, info = result.error.serialize()
                )
            )
            is EitherSuccess -> Unit
        }
        return result
    }

    override suspend fun resetUserIds(): Result<ConciergeError, Unit> {
        // Runs both resets concurrently; customIdManager is not reset. Null entries in the
        // returned list are dropped before combine merges the rest into one Result.
        val result = executeInParallel(
            idsManager::resetIds,
            userIdsManager::resetIds
        )
            .filterNotNull().combine()
        // Logs one event for the combined error rather than one per failed manager.
        when (result) {
            is EitherError -> logger.setLogger(
                LogEvent(
                    category = listOf("resetIds", "failed"),
                    description = "Failed to reset user ids",
                    severity = DebugEvent.Severity.ERROR,
                    errorCode = result.error.message, info = result.error.serialize()
                )
            )
            is EitherSuccess -> Unit
        }
        return result
    }

}
