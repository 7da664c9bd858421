/*
 * Groups an event with its base info, Pico additional info and user additional info into one
 * value.
 */
package com.dormevan.pico.domain.internal

import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

data class PicoInternalEvent(
    val event: PicoEvent,
    val picoBaseInfo: PicoBaseInfo,
    val picoAdditionalInfo: PicoAdditionalInfo,
    val userAdditionalInfo: Map<*, *>
)
