/*
 * Reads, writes and deletes queued Pico events in pico_events, turning each event into JSON on the
 * way in and back into a domain event on the way out. Stores run in a transaction through
 * insertionAdapter; reads return at most BATCH_SIZE committed rows; deletes touch only committed
 * rows with the given ids. All three switch to the IO dispatcher.
 */
package com.dormevan.pico.data.repository.internal.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dormevan.pico.data.repository.internal.converter.PicoEventConverters
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData
import com.dormevan.pico.domain.internal.PicoInternalEvent
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room access to the `pico_events` table: rows hold the event's id, its JSON form and whether it
 * is committed (stored outside the stash, so it may be uploaded).
 */
class EventDaoImpl(@JvmField val database: RoomDatabase) : EventDao {
    private val converters = PicoEventConverters()

    /** Marks every event committed. */
    @JvmField
    val primaryStatement = PicoEventStatement(database, 0)

    /** Deletes the uncommitted events. */
    @JvmField
    val secondaryStatement = PicoEventStatement(database, 1)

    /**
     * Takes the converter's lazily built adapter and casts it to the PicoInternalEventData type
     * that bind and readEventBatchFromDao use.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<PicoInternalEventData>
        get() = converters.adapter.value as JsonAdapter<PicoInternalEventData>

    private val insertionAdapter = object : EntityInsertionAdapter<PicoEventEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `pico_events` (`id`,`eventData`,`committed`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PicoEventEntity) {
            statement.bindString(1, entity.id)
            // The column holds the JSON of the flattened PicoInternalEventData, which
            // readEventBatchFromDao parses back.
            statement.bindString(2, adapter.toJson(PicoInternalEventData.fromDomain(entity.event)))
            // SQLite has no boolean type, so committed is stored as 1 or 0; the read and delete
            // queries match committed = 1.
            statement.bindLong(3, if (entity.committed) 1L else 0L)
        }
    }

    override suspend fun readEventBatchFromDao(): List<PicoInternalEvent> {
        // Uncommitted rows are never read, and with no ORDER BY the choice of up to 100 rows is
        // left to SQLite.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pico_events WHERE committed = 1 LIMIT ?", 1)
        query.bindLong(1, BATCH_SIZE)
        return withContext(Dispatchers.IO) {
            val cursor = database.query(query)
            try {
                val eventDataIndex = cursor.getColumnIndexOrThrow("eventData")
                val events = ArrayList<PicoInternalEvent>(cursor.count)
                while (cursor.moveToNext()) {
                    // A row whose JSON parses to null aborts the whole batch with an exception,
                    // after the finally block has closed the cursor and released the query.
                    val data = adapter.fromJson(cursor.getString(eventDataIndex))
                        ?: throw IllegalStateException("Expected non-null com.dormevan.pico.domain.internal.PicoInternalEvent, but it was null.")
                    events.add(data.toDomain())
                }
                events
            } finally {
                cursor.close()
                query.release()
            }
        }
    }

    override suspend fun storeEventInDao(event: PicoInternalEvent, committed: Boolean) {
        withContext(Dispatchers.IO) {
            // The row id is the event's own id, so storing the same event again replaces its row,
            // including its committed flag.
            database.runInTransaction { insertionAdapter.insert(PicoEventEntity(event.event.id, event, committed)) }
        }
    }

    override suspend fun deleteEventsInDao(events: Collection<PicoInternalEvent>) {
        if (events.isEmpty()) return
        // One placeholder per event, e.g. three events give IN (?,?,?); uncommitted rows with
        // these ids stay.
        val sql = "DELETE FROM pico_events WHERE id IN (" + events.joinToString(",") { "?" } + ") AND committed = 1"
        withContext(Dispatchers.IO) {
            database.runInTransaction {
            database.compileStatement(sql).use { statement ->
                events.forEachIndexed { index, event -> statement.bindString(index + 1, event.event.id) }
                statement.executeUpdateDelete()
            }
            }
        }
    }

    private companion object {
        const val BATCH_SIZE = 100L
    }
}
