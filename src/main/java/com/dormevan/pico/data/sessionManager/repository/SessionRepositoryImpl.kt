/*
 * Adapts session storage calls to the repository contract: each call runs in a suspending
 * error-capturing wrapper, and any Throwable it yields is rewrapped as PicoErrorDetails by one
 * shared mapper. The class keeps no state besides the injected storage.
 */
package com.dormevan.pico.data.sessionManager.repository

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither
import com.dormevan.core.functional.runCatchingSuspend
import com.dormevan.pico.data.sessionManager.repository.storage.internal.SessionStorageImpl
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.pico.domain.sessionManager.internal.repository.SessionRepository

internal class SessionRepositoryImpl(
    private val sessionStorage: SessionStorageImpl
) : SessionRepository {
    override suspend fun setSessionLogged() =
        suspendEither { sessionStorage.setSessionLogged() }.mapErrors()

    /**
     * The write operations share one shape, so another storage call can be added by wrapping it
     * the same way and chaining mapErrors.
     */
    override suspend fun storeNewSession(sessionId: String) =
        suspendEither { sessionStorage.storeNewSession(sessionId) }.mapErrors()

    override suspend fun updateSessionDuration(durationMs: Double) =
        suspendEither { sessionStorage.updateSessionDuration(durationMs) }.mapErrors()

    /**
     * Uses runCatchingSuspend instead of suspendEither, yet mapErrors still applies because it
     * also yields a Throwable-typed Result.
     */
    override suspend fun retrieveSessionData() =
        runCatchingSuspend { sessionStorage.retrieveSessionData() }.mapErrors()

    /**
     * Utility function that offers a common mapping for layer-to-layer errors: a storage failure
     * becomes a critical session repository error on disk IO.
     */
    private fun <T> Result<Throwable, T>.mapErrors(): Result<PicoErrorDetails, T> {
        // Success passes through untouched; a failure is rebuilt with the Throwable's message and
        // the Throwable itself, so the root cause stays reachable.
        return when (this) {
            is EitherSuccess -> this
            is EitherError -> EitherError(
                PicoErrorDetails(
                    PicoError.Severity.CRITICAL,
                    PicoError.Category.SESSION_REPOSITORY,
                    PicoError.Domain.IO_FROM_DISK,
                    error.message,
                    error
                )
            )
        }
    }
}
