/*
 * Stores and reads `event` rows and loads the relations around them. loadSeries fills, for each
 * requested event id, the list of series linked to it through the `seriesEvent` table, and
 * loadSessions fills a map of session ids with their `session` rows. Both work in place on a
 * caller's ArrayMap and pass maps over 999 keys to RelationUtil, which calls back through
 * SessionRelationCallback with smaller maps. inputEvent stores an event, getUnreportedEvents reads
 * pending ones, and deleteEvents removes events together with their links.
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
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;
import com.brivirel.bigfoot.local.db.TypeConverterDate;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;

import java.util.ArrayList;
import java.util.Date;

public final class SessionRelationDao {
    /**
     * Read by EventEntityAdapter when it binds an update; the conversions in this class call the
     * converters' static methods.
     */
    public final TypeConverterDate dateConverter = new TypeConverterDate();
    public final RoomDatabase database;
    public final TypeConverterEventType eventTypeConverter = new TypeConverterEventType();
    public final MultiTypeInsertAdapter relationLoader;
    public final TypeConverterSeriesType seriesTypeConverter = new TypeConverterSeriesType();

    public SessionRelationDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.relationLoader = new MultiTypeInsertAdapter(this, bigFotDatabase, 8);
        new EventEntityAdapter(this, bigFotDatabase, 0);
        new EventEntityAdapter(this, bigFotDatabase, 1);
    }

    /**
     * Keys are session ids; each is mapped to its loaded UserSessionEntity, ids with no row keep
     * their previous value, and an empty map runs no query.
     */
    public final void loadSessions(ArrayMap<String, UserSessionEntity> sessionsById) {
        if (!sessionsById.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (sessionsById.size() > 999) {
                // With false, RelationUtil copies the sessions each chunk receives back into
                // sessionsById, since here values are replaced rather than appended to.
                RelationUtil.recursiveFetchArrayMap(sessionsById, false, new SessionRelationCallback(this, 1));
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
                // If the cursor lacks an id column the index is -1 and the map is left unchanged.
                int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                if (idIndex != -1) {
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        if (sessionId != null && sessionsById.containsKey(sessionId)) {
                            // Values are read by positions 0 to 5, matching the SELECT list, while
                            // idIndex only chooses the map entry to fill.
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
     * Keys are event ids and values are lists that receive the series linked to each event; a key
     * mapped to null gets nothing, and an event linked to no series keeps its list as it was.
     */
    public final void loadSeries(ArrayMap<String, ArrayList<SeriesEntity>> seriesByEventId) {
        if (!seriesByEventId.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (seriesByEventId.size() > 999) {
                RelationUtil.recursiveFetchArrayMap(seriesByEventId, true, new SessionRelationCallback(this, 0));
                return;
            }
            // Columns are read by position: 0 to 4 are series columns and 5 is the junction's
            // eventId that selects the list.
            StringBuilder builder = new StringBuilder("SELECT `series`.`id` AS `id`,`series`.`type` AS `type`,`series`.`start_date` AS `start_date`,`series`.`is_reported` AS `is_reported`,`series`.`params` AS `params`,_junction.`eventId` FROM `seriesEvent` AS _junction INNER JOIN `series` ON (_junction.`seriesId` = `series`.`id`) WHERE _junction.`eventId` IN (");
            int size = seriesByEventId.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
            int i = 1;
            // For keys e1 and e2 the query ends in IN (?,?) with e1 bound to 1 and e2 to 2; a null
            // key binds NULL and matches nothing.
            for (String key : seriesByEventId.keySet()) {
                if (key == null) {
                    query.bindNull(i);
                } else {
                    query.bindString(i, key);
                }
                i++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                while (cursor.moveToNext()) {
                    String eventId = cursor.isNull(5) ? null : cursor.getString(5);
                    if (eventId != null) {
                        // An event linked to several series gets one SeriesEntity per link row, in
                        // cursor order.
                        ArrayList seriesList = (ArrayList) seriesByEventId.get(eventId);
                        if (seriesList != null) {
                            String seriesId = cursor.isNull(0) ? null : cursor.getString(0);
                            String typeName = cursor.isNull(1) ? null : cursor.getString(1);
                            this.seriesTypeConverter.getClass();
                            SeriesEntityType seriesEntityType = TypeConverterSeriesType.toSeriesType(typeName);
                            Long startMillis = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                            this.dateConverter.getClass();
                            // Nonzero is_reported reads as true, the reverse of the 1/0 written by
                            // the adapters.
                            seriesList.add(new SeriesEntity(seriesId, seriesEntityType, TypeConverterDate.toDate(startMillis), cursor.getInt(3) != 0, cursor.isNull(4) ? null : cursor.getString(4)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /** Stores one event row; an event with the same id is replaced. */
    public final void inputEvent(EventEntity event) {
        // The flag is written as 1 or 0 and the type and date through the same converters the
        // readers use, so rows written here read back through getUnreportedEvents.
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `event` (`id`,`type`,`date`,`name`,`source`,`is_reported`,`session_id`,`params`) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{event.getId(), TypeConverterEventType.fromEventType(event.getType()), TypeConverterDate.fromDate(event.getDate()),
                        event.getName(), event.getSource(), event.isReported() ? 1 : 0, event.getSessionId(), event.getParams()});
    }

    /** The stored events not reported yet, oldest first, at most limit of them. */
    public final java.util.List<EventEntity> getUnreportedEvents(int limit) {
        // SQLite sorts NULL dates before all others; a limit of 0 returns an empty list, and a
        // negative limit means no limit in SQLite.
        Cursor cursor = database.query("SELECT * FROM `event` WHERE `is_reported` = 0 ORDER BY `date` LIMIT ?", new Object[]{limit});
        java.util.List<EventEntity> events = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the column order of SELECT * does not matter;
                // the cursor is closed in the finally block even if a lookup throws.
                events.add(new EventEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        TypeConverterEventType.toEventType(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
                        TypeConverterDate.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("date"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("source")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_reported")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("session_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("params"))));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Removes sent events with their series links. */
    public final void deleteEvents(java.util.List<String> ids) {
        // Each id runs two statements, its links first and then the event row; an id with no
        // stored row deletes nothing and does not throw, and an empty list runs no statement.
        for (String id : ids) {
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `seriesEvent` WHERE `eventId` = ?", new Object[]{id});
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `event` WHERE `id` = ?", new Object[]{id});
        }
    }
}
