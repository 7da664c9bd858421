/*
 * Stores, reads, counts and deletes queued events with hand-written Room queries, each run on the
 * IO dispatcher. The event object is turned into JSON on insert and back on read through one
 * shared adapter. Reads and oldest-first deletes order rows by storedAt, and every delete goes
 * through executeDelete inside a transaction.
 */
package com.dormevan.spidersense.data.storageManager.internal

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room access to the `spidersense_complete_debug_events` table: rows hold the event's id, when it
 * was stored and the event's JSON form.
 */
class DaoHolder(@JvmField val database: RoomDatabase) {
    private val adapter by LazyAdapterHolder().adapter

    private val insertionAdapter = object : EntityInsertionAdapter<CompleteDebugEventEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `spidersense_complete_debug_events` (`id`,`storedAt`,`completeDebugEventData`) VALUES (?,?,?)"

        // Indexes are 1-based and follow the column order of the INSERT above; the event is bound
        // as its JSON text.
        override fun bind(statement: SupportSQLiteStatement, entity: CompleteDebugEventEntity) {
            statement.bindString(1, entity.id)
            statement.bindDouble(2, entity.storedAt)
            statement.bindString(3, adapter.toJson(entity.completeDebugEventData))
        }
    }

    suspend fun storeCompleteDebugEvent(entity: CompleteDebugEventEntity) = withContext(Dispatchers.IO) {
        // With INSERT OR REPLACE, storing an event whose id is already queued overwrites that row,
        // storedAt included, so the event moves to its new place in the upload order.
        database.runInTransaction { insertionAdapter.insert(entity) }
    }

    /** The oldest [limit] events, oldest first. */
    suspend fun getAllCompleteDebugEvents(limit: Long): List<CompleteDebugEventEntity> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM spidersense_complete_debug_events ORDER BY storedAt ASC LIMIT ?", 1
        )
        // The limit is bound as a parameter; with five rows and a limit of 2, the two rows with
        // the smallest storedAt come back. In SQLite a negative limit returns every row.
        query.bindLong(1, limit)
        return withContext(Dispatchers.IO) {
            val cursor = database.query(query)
            try {
                // Indexes are looked up once, before the loop; a missing column throws rather than
                // reading the wrong field.
                val idIndex = cursor.getColumnIndexOrThrow("id")
                val storedAtIndex = cursor.getColumnIndexOrThrow("storedAt")
                val dataIndex = cursor.getColumnIndexOrThrow("completeDebugEventData")
                val entities = ArrayList<CompleteDebugEventEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // If a row's JSON reads back as null, the !! throws and the whole read fails.
                    entities.add(
                        CompleteDebugEventEntity(
                            cursor.getString(idIndex),
                            cursor.getDouble(storedAtIndex),
                            adapter.fromJson(cursor.getString(dataIndex))!!
                        )
                    )
                }
                entities
            } finally {
                // The cursor is closed and the pooled query released even when reading a row
                // throws.
                cursor.close()
                query.release()
            }
        }
    }

    suspend fun getNumberOfEvents(): Long = withContext(Dispatchers.IO) {
        // COUNT(*) yields one row, so the 0 fallback only covers a cursor with no row.
        database.query(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM spidersense_complete_debug_events", 0)).use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        }
    }

    /** Deletes the listed events; returns how many rows went. */
    suspend fun delete(ids: List<String>): Long {
        // An empty list returns 0 without compiling or running any statement.
        if (ids.isEmpty()) return 0L
        // One placeholder per id, so three ids give "IN (?,?,?)"; the ids are bound in list order
        // starting at index 1.
        val sql = "DELETE FROM spidersense_complete_debug_events WHERE id IN (" + ids.joinToString(",") { "?" } + ")"
        return executeDelete(sql) { statement -> ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) } }
    }

    /** Deletes the [count] oldest events; returns how many rows went. */
    suspend fun deleteOldest(count: Long): Long = executeDelete(
        "DELETE FROM spidersense_complete_debug_events WHERE id IN " +
            "(SELECT id FROM spidersense_complete_debug_events ORDER BY storedAt ASC LIMIT ?)"
    ) { statement -> statement.bindLong(1, count) }

    /**
     * The bind callback fills the compiled statement's placeholders, and executeUpdateDelete then
     * returns the number of rows removed. The statement is closed by use, and the transaction
     * wraps the whole delete.
     */
    private suspend fun executeDelete(sql: String, bind: (SupportSQLiteStatement) -> Unit): Long =
        withContext(Dispatchers.IO) {
            database.runInTransaction<Long> {
                database.compileStatement(sql).use { statement ->
                    bind(statement)
                    statement.executeUpdateDelete().toLong()
                }
            }
        }
}
