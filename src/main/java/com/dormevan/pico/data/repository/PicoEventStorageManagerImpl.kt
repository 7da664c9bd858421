package com.dormevan.pico.data.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory
import com.dormevan.core.functional.suspendEither
import com.dormevan.pico.Pico
import com.dormevan.pico.data.repository.internal.dao.EventDao
import com.dormevan.pico.data.repository.internal.dao.PicoEventCallable
import com.dormevan.pico.domain.eventManager.internal.repository.EventRepository
import com.dormevan.pico.domain.eventManager.internal.repository.EventStorage
import com.dormevan.pico.domain.internal.PicoInternalEvent
import com.google.firebase.heartbeatinfo.e_2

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
        val TASKS = e_2()
    }

    private var state: Pico.State = Pico.State.INITIAL

    override suspend fun readEventBatch(): List<PicoInternalEvent> {
        return e_2.static_(TASKS, suspendEither { dao.readEventBatchFromDao() })
    }

    override suspend fun deleteEvents(events: Collection<PicoInternalEvent>) {
        return e_2.static_(TASKS, suspendEither { dao.deleteEventsInDao(events) })
    }

    override suspend fun storeEvent(event: PicoInternalEvent) {
        return e_2.static_(TASKS, suspendEither { dao.storeEventInDao(event) })
    }

    override suspend fun setState(newState: Pico.State) {
        // Repeating the current state returns here, so the stash transaction never runs twice for
        // the same switch.
        if (state == newState) return

        // check if in stash; run transactions if necessary
        if (state == Pico.State.STASH) {
            // Only leaving STASH for ACTIVE or INACTIVE runs a transaction; any other target just
            // updates the state.
            when (newState) {
                Pico.State.ACTIVE -> {
                    // This cast throws ClassCastException unless the DAO also implements
                    // RuntimeFactory.
                    val roomDao = dao as RuntimeFactory
                    CoroutinesRoom.if_(roomDao.database as RoomDatabase, PicoEventCallable(roomDao, 0))
                }

                Pico.State.INACTIVE -> {
                    val roomDao = dao as RuntimeFactory
                    CoroutinesRoom.if_(roomDao.database as RoomDatabase, PicoEventCallable(roomDao, 1))
                }

                else -> {}
            }
        }
        // The state is set only after the transaction returns, so if it throws, the state stays
        // STASH.
        state = newState
    }
}
