package com.dormevan.spidersense.domain.uploader.repository

import com.dormevan.core.functional.Either
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.SpiderSenseError

/**
 * The stored events as the uploader sees them: a batch to send, and the removal of the sent ones.
 */
interface EventRepository {
    suspend fun readEvents(limit: Long): Either<SpiderSenseError, List<CompleteDebugEvent>>

    suspend fun deleteEvents(events: Collection<CompleteDebugEvent>): Either<SpiderSenseError, Unit>
}
