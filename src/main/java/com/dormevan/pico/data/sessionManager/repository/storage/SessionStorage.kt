package com.dormevan.pico.data.sessionManager.repository.storage

import com.dormevan.pico.domain.sessionManager.internal.entities.SessionData

/**
 * The stored last session: its id, duration and whether its end was logged.
 */
internal interface SessionStorage {
    suspend fun retrieveSessionData(): SessionData?

    suspend fun storeNewSession(sessionId: String)

    suspend fun setSessionLogged()

    suspend fun updateSessionDuration(duration: Double)
}
