package com.dormevan.pico.domain.sessionManager

import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.pico.domain.internal.PicoBaseInfo

/**
 * Tells the session that an event belongs to.
 */
internal interface SessionManager2 {
    suspend fun getSessionInfo(): Result<PicoErrorDetails, PicoBaseInfo.Session>
}
