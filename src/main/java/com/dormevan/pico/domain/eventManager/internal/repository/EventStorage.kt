package com.dormevan.pico.domain.eventManager.internal.repository

import com.dormevan.core.functional.Result
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * The stored queue of Pico events: the uploader reads batches and deletes what it sent; the event
 * manager stores events and switches the state (events stored in STASH wait for UPLOAD or DROP).
 */
internal interface EventStorage {
    suspend fun readEventBatch(): Result<Throwable, List<PicoInternalEvent>>

    suspend fun deleteEvents(events: Collection<PicoInternalEvent>): Result<Throwable, Unit>

    suspend fun storeEvent(event: PicoInternalEvent): Result<Throwable, Unit>

    suspend fun setState(newState: Pico.State)
}
