/*
 * Reads session and event rows from the local Room database with hand-written queries, mapping
 * each cursor column to an entity by hand. `sessionId` is shared state: `getCurrentSession` and
 * `getUnreportedEvents` return null or empty until it is set, while `getUnreportedFullSessions`
 * ignores it and covers every unreported session. Each method acquires a pooled `RoomSQLiteQuery`
 * and runs it synchronously on the DAO's database. It then closes the cursor and releases the
 * query in `finally`, even when mapping throws.
 */
package com.brivirel.am4.core.local.session

import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.brivirel.am4.core.local.db.DatabaseManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.android.AppContext
import com.brivirel.am4.core.local.db.EnumTypeConverter

class SessionStore {

    val database = DatabaseManager(AppContext.app)
    /**
     * Scopes the two per-session queries; while it is null, they skip the database entirely.
     */
    var sessionId: String? = null

    /**
     * Returns the session whose id equals `sessionId`, or null when `sessionId` is null or no row
     * matches. If `id`, `start_date` or `version_number` is NULL in the row, the `!!` below
     * throws; only `end_date` may be missing.
     */
    fun getCurrentSession(): UserSessionEntity? {
        val sessionId = sessionId ?: return null
        val sessionDao = database.getSessionDao()
        val dateConverter = sessionDao.dateConverter
        // The 1 is the number of bind arguments; `bindString` positions are 1-based.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE id=?", 1)
        query.bindString(1, sessionId)
        val db = sessionDao.database
        // Throws if the current thread is inside a suspending Room transaction, since this
        // blocking read must not run there.
        db.assertNotSuspendingTransaction()
        val cursor = dbQuery(db, query, false)
        try {
            // Indices are resolved before any row is read, so a missing column throws even when
            // the result is empty.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
            val endDateIndex = getColumnIndexOrThrow(cursor, "end_date")
            val numberInAppIndex = getColumnIndexOrThrow(cursor, "number_in_app")
            val numberInVersionIndex = getColumnIndexOrThrow(cursor, "number_in_version")
            val isReportedIndex = getColumnIndexOrThrow(cursor, "is_reported")
            val versionNumberIndex = getColumnIndexOrThrow(cursor, "version_number")
            // Only the first row is mapped; any further rows are ignored.
            if (!cursor.moveToFirst()) {
                return null
            }
            val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
            val startDate = dateConverter.fromTimestamp(
                if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
            )
            val endDate = dateConverter.fromTimestamp(
                if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
            )
            val numberInApp = cursor.getInt(numberInAppIndex)
            val numberInVersion = cursor.getInt(numberInVersionIndex)
            // The flag is stored as an integer; any non-zero value reads as true.
            val isReported = cursor.getInt(isReportedIndex) != 0
            val versionNumber = if (cursor.isNull(versionNumberIndex)) null else cursor.getString(versionNumberIndex)
            return UserSessionEntity(id!!, startDate!!, endDate, numberInApp, numberInVersion, isReported, versionNumber!!)
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns the current session's events with `is_reported=0`, in whatever order SQLite yields
     * them. There is no ORDER BY. The result is empty when `sessionId` is null or nothing matches.
     */
    fun getUnreportedEvents(): List<EventEntity> {
        val sessionId = sessionId ?: return emptyList()
        val eventDao = database.getEventDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE session_id=? AND is_reported=0", 1)
        query.bindString(1, sessionId)
        val db = eventDao.database
        db.assertNotSuspendingTransaction()
        val cursor = dbQuery(db, query, false)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val isReportedIndex = getColumnIndexOrThrow(cursor, "is_reported")
            val sessionIdIndex = getColumnIndexOrThrow(cursor, "session_id")
            val dataIndex = getColumnIndexOrThrow(cursor, "data")
            // Pre-sized to the row count, so the list never grows while filling.
            val events = ArrayList<EventEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                val typeValue = if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)
                // The text is converted to an enum; a null result fails the `type!!` below, as
                // does NULL in any other non-boolean column.
                val type = EnumTypeConverter.toEventType(typeValue)
                val dateValue = if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)
                val date = eventDao.dateConverter.fromTimestamp(dateValue)
                val isReported = cursor.getInt(isReportedIndex) != 0
                val eventSessionId = if (cursor.isNull(sessionIdIndex)) null else cursor.getString(sessionIdIndex)
                val data = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                events.add(EventEntity(id!!, type!!, date!!, isReported, eventSessionId!!, data!!))
            }
            return events
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Loads every session with `is_reported=0`, whatever `sessionId` holds, together with its
     * events and version. One cursor is read twice: the first pass collects keys, the DAO loads
     * related rows into the maps, and the second pass builds the results.
     */
    fun getUnreportedFullSessions(): ArrayList<VersionedFullSessionEntity> {
        val sessionDao = database.getSessionDao()
        val dateConverter = sessionDao.dateConverter
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE is_reported=0", 0)
        val db = sessionDao.database
        db.assertNotSuspendingTransaction()
        // The transaction spans the session query and both relation loads, so all three reads see
        // the same database state.
        db.beginTransaction()
        try {
            val cursor = dbQuery(db, query, true)
            try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
                val endDateIndex = getColumnIndexOrThrow(cursor, "end_date")
                val numberInAppIndex = getColumnIndexOrThrow(cursor, "number_in_app")
                val numberInVersionIndex = getColumnIndexOrThrow(cursor, "number_in_version")
                val isReportedIndex = getColumnIndexOrThrow(cursor, "is_reported")
                val versionNumberIndex = getColumnIndexOrThrow(cursor, "version_number")
                // Each session id maps to an empty event list and each version number to a null
                // placeholder. Example: sessions s1 and s2 that share version number v give two
                // event keys but one version key.
                val eventsBySession = ArrayMap<String, ArrayList<EventEntity>>(0)
                val versionsByNumber = ArrayMap<String, VersionEntity?>(0)
                // First pass collects the keys of the related events and versions
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    // The `containsKey` check keeps a list already created, so duplicate ids share
                    // one list.
                    if (id != null && !eventsBySession.containsKey(id)) {
                        eventsBySession[id] = ArrayList()
                    }
                    val versionNumber = if (cursor.isNull(versionNumberIndex)) null else cursor.getString(versionNumberIndex)
                    if (versionNumber != null) {
                        versionsByNumber[versionNumber] = null
                    }
                }
                // Rewinds to before the first row; without this, the second loop's `moveToNext`
                // would find no rows.
                cursor.moveToPosition(-1)
                // The maps are read back after these two calls, so the second pass depends on them
                // having filled in the values.
                sessionDao.loadEvents(eventsBySession)
                sessionDao.loadVersions(versionsByNumber)
                val sessions = ArrayList<VersionedFullSessionEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    val startDate = dateConverter.fromTimestamp(
                        if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                    )
                    val endDate = dateConverter.fromTimestamp(
                        if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                    )
                    val numberInApp = cursor.getInt(numberInAppIndex)
                    val numberInVersion = cursor.getInt(numberInVersionIndex)
                    val isReported = cursor.getInt(isReportedIndex) != 0
                    val versionNumber = if (cursor.isNull(versionNumberIndex)) null else cursor.getString(versionNumberIndex)
                    // An `id` or `version_number` of NULL throws here, so the lookups below always
                    // get non-null keys.
                    val session = UserSessionEntity(id!!, startDate!!, endDate, numberInApp, numberInVersion, isReported, versionNumber!!)
                    val sessionKey = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    val events = if (sessionKey != null) eventsBySession[sessionKey] else ArrayList()
                    val versionKey = if (cursor.isNull(versionNumberIndex)) null else cursor.getString(versionNumberIndex)
                    val version = if (versionKey != null) versionsByNumber[versionKey] else null
                    // `version!!` throws when the version map still holds null for this session's
                    // number.
                    sessions.add(VersionedFullSessionEntity(session, events!!, version!!))
                }
                // Marked successful only after every row has been mapped; if an exception occurs
                // earlier, this is skipped.
                db.setTransactionSuccessful()
                return sessions
            } finally {
                cursor.close()
                query.release()
            }
        } finally {
            // Runs after the inner `finally` has closed the cursor and released the query.
            db.endTransaction()
        }
    }
}
