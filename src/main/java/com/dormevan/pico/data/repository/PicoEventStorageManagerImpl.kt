package com.dormevan.pico.data.repository

import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither
import com.dormevan.pico.Pico
import com.dormevan.pico.data.repository.internal.dao.EventDao
import com.dormevan.pico.data.repository.internal.dao.EventDaoImpl
import com.dormevan.pico.data.repository.internal.dao.PicoEventCallable
import com.dormevan.pico.domain.eventManager.internal.repository.EventRepository
import com.dormevan.pico.domain.eventManager.internal.repository.EventStorage
import com.dormevan.pico.domain.internal.PicoInternalEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The [PicoEventStorageManagerImpl] is a [EventRepository] and [EventStorage] implementation backed by an [EventDao].
 *
 * When the [PicoEventStorageManagerImpl] leaves the stash state, the stashed events are handled in a database
 * operation before the [state] variable is updated.
 */
internal class PicoEventStorageManagerImpl(
    private val dao: EventDao,
) : EventRepository, EventStorage {
    private companion object {
        val TASKS = Mutex()
    }

    private var state: Pico.State = Pico.State.INITIAL

    override suspend fun readEventBatch(): Result<Throwable, List<PicoInternalEvent>> {
        return TASKS.withLock { suspendEither { dao.readEventBatchFromDao() } }
    }

    override suspend fun deleteEvents(events: Collection<PicoInternalEvent>): Result<Throwable, Unit> {
        return TASKS.withLock { suspendEither { dao.deleteEventsInDao(events) } }
    }

    override suspend fun storeEvent(event: PicoInternalEvent): Result<Throwable, Unit> {
        return TASKS.withLock { suspendEither { dao.storeEventInDao(event, state != Pico.State.STASH) } }
    }

    override suspend fun setState(newState: Pico.State) {
        TASKS.withLock {
        // Repeating the current state returns here, so the stash transaction never runs twice for
        // the same switch.
        if (state == newState) return

        // check if in stash; run transactions if necessary
        if (state == Pico.State.STASH) {
            // Only leaving STASH for UPLOAD or DROP runs a transaction; any other target just
            // updates the state.
            when (newState) {
                Pico.State.UPLOAD -> {
                    // This cast throws ClassCastException unless the DAO is the Room one.
                    val roomDao = dao as EventDaoImpl
                    withContext(Dispatchers.IO) { PicoEventCallable(roomDao, 0).call() }
                }

                Pico.State.DROP -> {
                    val roomDao = dao as EventDaoImpl
                    withContext(Dispatchers.IO) { PicoEventCallable(roomDao, 1).call() }
                }

                else -> {}
            }
        }
        // The state is set only after the transaction returns, so if it throws, the state stays
        // STASH.
        state = newState
        }
    }
}
