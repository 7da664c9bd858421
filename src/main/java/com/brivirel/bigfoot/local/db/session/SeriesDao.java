/*
 * Reads and writes `series` rows and loads relation data for them. loadEvents fills, for each
 * requested series id, a list of its events by joining the `seriesEvent` link table to `event`,
 * and pairs every event with its session, which it gets by calling loadSessions on the session ids
 * found in the same result. Both loaders work in place on a caller-supplied ArrayMap whose keys
 * are the ids to fetch, and hand maps of more than 999 keys to RelationUtil, which calls back into
 * them through SeriesRelationCallback with smaller maps. The other methods read series with plain
 * queries and write them with INSERT OR REPLACE.
 */
package com.brivirel.bigfoot.local.db.session;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterDate;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;

import java.util.ArrayList;
import java.util.Date;

public final class SeriesDao {
    /**
     * Read by SeriesEntityAdapter in update mode; the conversions here call the converters' static
     * methods.
     */
    public final TypeConverterDate dateConverter = new TypeConverterDate();
    public final RoomDatabase database;
    public final TypeConverterEventType eventTypeConverter = new TypeConverterEventType();
    public final MultiTypeInsertAdapter relationLoader;
    public final TypeConverterSeriesType seriesTypeConverter = new TypeConverterSeriesType();

    public SeriesDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.relationLoader = new MultiTypeInsertAdapter(this, bigFotDatabase, 9);
        new SeriesEntityAdapter(this, bigFotDatabase, 0);
        // The adapter stored here runs in update mode, rewriting all five series columns of the
        // row matched by id.
        this.seriesUpdateAdapter = new SeriesEntityAdapter(this, bigFotDatabase, 1);
    }

    public final SeriesEntityAdapter seriesUpdateAdapter;

    /**
     * Keys are series ids and each value is the list that receives that series' events; a key
     * mapped to null gets nothing, ids with no linked event keep their list unchanged, and an
     * empty map runs no query.
     */
    public final void loadEvents(ArrayMap<String, ArrayList<EventsWithSession>> eventsBySeriesId) {
        String eventSessionId;
        String eventId;
        Long dateMillis;
        String sessionKey;
        if (!eventsBySeriesId.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (eventsBySeriesId.size() > 999) {
                // With true, RelationUtil passes chunks that share the caller's list objects, so
                // events added through the callback land in those lists without being copied back.
                RelationUtil.recursiveFetchArrayMap(eventsBySeriesId, true, new SeriesRelationCallback(this, 0));
                return;
            }
            StringBuilder builder = new StringBuilder("SELECT `event`.`id` AS `id`,`event`.`type` AS `type`,`event`.`date` AS `date`,`event`.`name` AS `name`,`event`.`source` AS `source`,`event`.`is_reported` AS `is_reported`,`event`.`session_id` AS `session_id`,`event`.`params` AS `params`,_junction.`seriesId` FROM `seriesEvent` AS _junction INNER JOIN `event` ON (_junction.`eventId` = `event`.`id`) WHERE _junction.`seriesId` IN (");
            int size = eventsBySeriesId.size();
            // For three keys this appends ?,?,? so the query ends with IN (?,?,?) and acquire is
            // told to expect three arguments.
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
            int i = 1;
            // Placeholders are 1-based and follow keySet order; a null key binds NULL, which
            // matches no seriesId in the IN list.
            for (String key : eventsBySeriesId.keySet()) {
                if (key == null) {
                    query.bindNull(i);
                } else {
                    query.bindString(i, key);
                }
                i++;
            }
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                // First pass collects the session ids so the sessions can be loaded together
                ArrayMap<String, UserSessionEntity> sessionsById = new ArrayMap<>(0);
                // Column 6 is session_id by its position in the SELECT list; every column below is
                // read by index, so that list's order must not change.
                while (cursor.moveToNext()) {
                    String sessionId = cursor.isNull(6) ? null : cursor.getString(6);
                    if (sessionId != null) {
                        sessionsById.put(sessionId, null);
                    }
                }
                // Rewinds to before the first row so the second loop starts again from row 0;
                // without it the second loop would see no rows.
                cursor.moveToPosition(-1);
                // Fills sessionsById so each event below can be paired with its session; ids with
                // no session row stay mapped to null.
                loadSessions(sessionsById);
                while (cursor.moveToNext()) {
                    // Column 8 is the junction's seriesId and picks the caller's list; an event
                    // linked to two requested series is added to both lists.
                    String seriesId = cursor.isNull(8) ? null : cursor.getString(8);
                    if (seriesId != null) {
                        ArrayList events = (ArrayList) eventsBySeriesId.get(seriesId);
                        if (events != null) {
                            if (cursor.isNull(0)) {
                                eventId = null;
                            } else {
                                eventId = cursor.getString(0);
                            }
                            String typeName = cursor.isNull(1) ? null : cursor.getString(1);
                            this.eventTypeConverter.getClass();
                            EventType eventType = TypeConverterEventType.toEventType(typeName);
                            if (cursor.isNull(2)) {
                                dateMillis = null;
                            } else {
                                dateMillis = Long.valueOf(cursor.getLong(2));
                            }
                            this.dateConverter.getClass();
                            Date date = TypeConverterDate.toDate(dateMillis);
                            String name = cursor.isNull(3) ? null : cursor.getString(3);
                            String source = cursor.isNull(4) ? null : cursor.getString(4);
                            // A nonzero is_reported reads as reported, the reverse of the 1/0
                            // written by the adapters.
                            boolean isReported = cursor.getInt(5) != 0;
                            if (cursor.isNull(6)) {
                                eventSessionId = null;
                            } else {
                                eventSessionId = cursor.getString(6);
                            }
                            EventEntity eventEntity = new EventEntity(eventId, eventType, date, name, source, isReported, eventSessionId, cursor.isNull(7) ? null : cursor.getString(7));
                            if (cursor.isNull(6)) {
                                sessionKey = null;
                            } else {
                                sessionKey = cursor.getString(6);
                            }
                            // An event without a session id, or whose session row was not found,
                            // gets a null session.
                            UserSessionEntity userSessionEntity = sessionKey != null ? sessionsById.get(sessionKey) : null;
                            events.add(new EventsWithSession(eventEntity, userSessionEntity));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Keys are session ids; each is replaced by the UserSessionEntity read for it, and ids with no
     * row keep their previous value.
     */
    public final void loadSessions(ArrayMap<String, UserSessionEntity> sessionsById) {
        if (!sessionsById.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (sessionsById.size() > 999) {
                // With false, RelationUtil copies the values each chunk receives back into
                // sessionsById, because here values are replaced rather than appended to.
                RelationUtil.recursiveFetchArrayMap(sessionsById, false, new SeriesRelationCallback(this, 1));
                return;
            }
            StringBuilder builder = new StringBuilder("SELECT `id`,`start_date`,`end_date`,`number`,`is_reported`,`context` FROM `session` WHERE `id` IN (");
            int size = sessionsById.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
            int i = 1;
            for (String key : sessionsById.keySet()) {
                if (key == null) {
                    query.bindNull(i);
                } else {
                    query.bindString(i, key);
                }
                i++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                // getColumnIndex returns -1 when the cursor has no id column, and then the map is
                // left unchanged.
                int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                if (idIndex != -1) {
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        // idIndex only chooses the map entry to fill; the values are read by fixed
                        // positions 0 to 5 that match the SELECT order.
                        if (sessionId != null && sessionsById.containsKey(sessionId)) {
                            String id = cursor.isNull(0) ? null : cursor.getString(0);
                            Long startMillis = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                            this.dateConverter.getClass();
                            Date startDate = TypeConverterDate.toDate(startMillis);
                            Date endDate = TypeConverterDate.toDate(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
                            int number = cursor.getInt(3);
                            boolean isReported = cursor.getInt(4) != 0;
                            String context = cursor.isNull(5) ? null : cursor.getString(5);
                            sessionsById.put(sessionId, new UserSessionEntity(id, startDate, endDate, number, isReported, context));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Maps every row of a `series` cursor by column name, so the SELECT may return its columns in
     * any order as long as these five exist; getColumnIndexOrThrow throws if one is absent. The
     * cursor is closed here in all cases, so callers must not use it afterwards.
     */
    private static java.util.List<SeriesEntity> readSeries(Cursor cursor) {
        java.util.List<SeriesEntity> series = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                series.add(new SeriesEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        TypeConverterSeriesType.toSeriesType(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
                        TypeConverterDate.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("start_date"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_reported")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("params"))));
            }
        } finally {
            cursor.close();
        }
        return series;
    }

    public final SeriesEntity loadSeries(String id) {
        java.util.List<SeriesEntity> series = readSeries(database.query("SELECT * FROM `series` WHERE `id` = ?", new Object[]{id}));
        // Returns the first matching row, or null when no series has this id.
        return series.isEmpty() ? null : series.get(0);
    }

    public final java.util.List<SeriesEntity> getUnreportedSeries() {
        // Reported series are stored with 1, so rows with 0 are the ones still to report.
        return readSeries(database.query("SELECT * FROM `series` WHERE `is_reported` = 0", null));
    }

    public final void inputSeries(SeriesEntity series) {
        // A row that conflicts on a unique or primary key is removed and the new one inserted, so
        // this both creates and overwrites; the type and date pass through the same converters the
        // readers use.
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `series` (`id`,`type`,`start_date`,`is_reported`,`params`) VALUES (?,?,?,?,?)",
                new Object[]{series.getId(), TypeConverterSeriesType.fromSeriesType(series.getType()), TypeConverterDate.fromDate(series.getStartDate()),
                        series.isReported() ? 1 : 0, series.getParams()});
    }

    public final void updateSeries(SeriesEntity series) {
        // Because inputSeries replaces, updating a series that is not stored yet inserts it
        // instead of doing nothing.
        inputSeries(series);
    }
}
