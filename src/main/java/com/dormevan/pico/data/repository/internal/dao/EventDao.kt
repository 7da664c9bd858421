package com.dormevan.pico.data.repository.internal.dao

import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * The Pico event queue's data access: a batch of committed events, store one, delete the sent ones.
 */
interface EventDao : PicoEventDao {
    suspend fun readEventBatchFromDao(): List<PicoInternalEvent>

    suspend fun storeEventInDao(event: PicoInternalEvent, committed: Boolean)

    suspend fun deleteEventsInDao(events: Collection<PicoInternalEvent>)
}
