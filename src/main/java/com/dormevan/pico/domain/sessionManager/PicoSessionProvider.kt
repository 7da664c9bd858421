package com.dormevan.pico.domain.sessionManager

interface PicoSessionProvider {
    /**
     * Only two values exist, so a when over them needs no else branch.
     */
    enum class SessionEvent {
        START,
        END
    }
}
