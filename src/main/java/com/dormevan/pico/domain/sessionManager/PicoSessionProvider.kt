package com.dormevan.pico.domain.sessionManager

import kotlinx.coroutines.flow.Flow

interface PicoSessionProvider {
    /**
     * Only two values exist, so a when over them needs no else branch.
     */
    enum class SessionEvent {
        START,
        END
    }

    /** A session starts when the app comes to the foreground and ends when it leaves it. */
    val sessionEvents: Flow<SessionEvent>
}
