package com.dormevan.pico

import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider

/**
 * The Pico analytics client as its users see it: events to track, and providers of user info
 * added to every event.
 */
interface PicoInstance {
    fun trackEvent(event: PicoEvent)

    fun addStateListener(provider: UserAdditionalInfoProvider)
}
