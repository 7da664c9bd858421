/*
 * Stores debug events through DaoHolder, keeps the table near ten thousand rows, and returns
 * Either results for EventStorage. A count of stored entries is shared by all operations. It is
 * loaded from the DAO on first use, adjusted after each insert and delete, and its updates are
 * serialized by mutex. Reads and deletes wait until that count is above zero. Thrown failures
 * become critical IO SpiderSenseError values.
 */
package com.dormevan.spidersense.data.storageManager.internal

import com.dormevan.core.functional.Either
import com.dormevan.core.functional.mapFailure
import com.dormevan.core.functional.suspendEither
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EventStorageManagerImpl(
    private val daoHolder: DaoHolder,
    private val clock: () -> Double
) : EventStorage {

    // Serializes the database operations that update the number of stored entries.
    private val mutex = Mutex()

    // -1 means that the number of entries stored on disk is not known yet. Otherwise, it is that number.
    private val entryCount = MutableStateFlow(-1L)

    @Throws(Throwable::class)
    suspend fun store(completeDebugEvent: CompleteDebugEvent) {
        // Runs before withLock because Mutex is not reentrant, so loading the count inside the
        // lock would suspend forever.
        initializeDatabaseStatus()
        mutex.withLock {
            // Prunes in batches: at 10000 entries, removing the 1000 oldest leaves 9000, and the
            // insert below brings the count to 9001.
            if (entryCount.value >= 10000L) {
                val deleted = daoHolder.deleteOldest(1000L)
                entryCount.value = entryCount.value - deleted
            }

            val storableCompleteDebugEvent = CompleteDebugEventEntity(
                id = completeDebugEvent.id,
                storedAt = clock(),
                completeDebugEventData = completeDebugEvent
            )
            daoHolder.storeCompleteDebugEvent(storableCompleteDebugEvent)
            entryCount.value = entryCount.value + 1
        }
    }

    suspend fun read(numberOfEvents: Long): Either<SpiderSenseError, List<CompleteDebugEvent>> {
        initializeDatabaseStatus()
        // If the table is empty, this suspends until a store raises the count above zero instead
        // of returning an empty list.
        return runWhenEntriesAreReady {
            val result = suspendEither {
                daoHolder.getAllCompleteDebugEvents(numberOfEvents).map {
                    it.completeDebugEventData
                }
            }
            ioError(result, "Failed to store a debug event.")
        }
    }

    suspend fun delete(completeDebugEvents: Collection<CompleteDebugEvent>) {
        initializeDatabaseStatus()
        runWhenEntriesAreReady {
            mutex.withLock {
                val idOfEventsToDelete = completeDebugEvents.map { it.id }
                // The count drops by the number the DAO reports as deleted, so ids that are not
                // stored do not skew it.
                val deleted = daoHolder.delete(idOfEventsToDelete)
                entryCount.value = entryCount.value - deleted
            }
        }
    }

    /**
     * store throws on DAO failure, and suspendEither captures the throwable as a failure for
     * ioError.
     */
    override suspend fun storeEvent(event: CompleteDebugEvent): Either<SpiderSenseError, Unit> =
        ioError(suspendEither { store(event) }, "Failed to store a debug event.")

    override suspend fun readEvents(limit: Long): Either<SpiderSenseError, List<CompleteDebugEvent>> = read(limit)

    override suspend fun deleteEvents(events: Collection<CompleteDebugEvent>): Either<SpiderSenseError, Unit> =
        ioError(suspendEither { delete(events) }, "Failed to delete debug events.")

    private fun <V> ioError(result: Either<Throwable, V>, description: String): Either<SpiderSenseError, V> =
        result.mapFailure {
            SpiderSenseError(
                "DebugEventStorageManager",
                SpiderSenseError.Type.IO,
                SpiderSenseError.Severity.CRITICAL,
                description,
                it
            )
        }

    /**
     * Queries the DAO only while the count is unknown, and the lock makes concurrent first callers
     * trigger just one query.
     */
    suspend fun initializeDatabaseStatus() = mutex.withLock {
        if (entryCount.value == -1L) {
            entryCount.value = daoHolder.getNumberOfEvents()
        }
    }

    suspend fun <T> runWhenEntriesAreReady(callback: suspend () -> T): T {
        // suspend until there is at least an entry in the database
        entryCount.first { it > 0 }

        return callback()
    }
}
