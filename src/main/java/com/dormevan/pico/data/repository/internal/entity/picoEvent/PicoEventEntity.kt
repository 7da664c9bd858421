package com.dormevan.pico.data.repository.internal.entity.picoEvent

import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * A row of the `pico_events` table: the event id, the event (stored as JSON) and whether it is
 * committed.
 */
data class PicoEventEntity(
    val id: String,
    val event: PicoInternalEvent,
    val committed: Boolean,
)
