package com.dormevan.pico.domain.entities.session

/**
 * The data of a "Session" event: its subtype, the id of the session's start event, whether the
 * session ended in a crash and how long it lasted in seconds.
 */
internal data class SessionEventData(
    val subtype: String,
    val sessionStartId: String,
    val crashed: Boolean,
    val duration: Double?,
)
