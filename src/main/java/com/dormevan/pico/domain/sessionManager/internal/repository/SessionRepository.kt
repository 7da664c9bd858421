/*
 * The stored last session for the session manager, with each operation returning a Result whose
 * error side is a PicoErrorDetails. It offers the same operations as SessionStorage: store a new
 * session id, mark its end logged, update its duration and read it back.
 */
package com.dormevan.pico.domain.sessionManager.internal.repository

import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.pico.domain.sessionManager.internal.entities.SessionData

/**
 * The stored last session, with storage failures as Pico errors.
 */
internal interface SessionRepository {
    suspend fun setSessionLogged(): Result<PicoErrorDetails, Unit>

    suspend fun storeNewSession(sessionId: String): Result<PicoErrorDetails, Unit>

    suspend fun updateSessionDuration(durationMs: Double): Result<PicoErrorDetails, Unit>

    suspend fun retrieveSessionData(): Result<PicoErrorDetails, SessionData?>
}
