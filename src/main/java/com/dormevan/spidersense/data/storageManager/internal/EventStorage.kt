package com.dormevan.spidersense.data.storageManager.internal

import com.dormevan.core.functional.Either
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.uploader.repository.EventRepository

/**
 * The local queue of complete debug events: the processor stores them, the uploader reads and
 * removes them.
 */
interface EventStorage : EventRepository {
    suspend fun storeEvent(event: CompleteDebugEvent): Either<SpiderSenseError, Unit>
}
