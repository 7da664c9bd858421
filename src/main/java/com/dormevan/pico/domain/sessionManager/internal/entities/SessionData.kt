package com.dormevan.pico.domain.sessionManager.internal.entities

import java.util.Date

/**
 * A session: its id (the id of its start event), its duration so far in seconds, whether its end
 * was logged, and when it started (for the session in progress).
 */
internal data class SessionData(
    val id: String,
    val duration: Double? = null,
    val logged: Boolean = false,
    val startDate: Date = Date(),
)
