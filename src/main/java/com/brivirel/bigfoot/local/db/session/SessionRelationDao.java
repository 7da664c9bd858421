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
import com.google.common.reflect.q_2;

import java.util.ArrayList;
import java.util.Date;

/**
 * Loads session rows and series rows keyed by id, for relation lookups on the `session`, `series`
 * and `seriesEvent` tables.
 */
public final class SessionRelationDao {
    public final q_2 dateConverter = new q_2();
    public final RoomDatabase database;
    public final com.google.firebase.heartbeatinfo.e_2 eventTypeConverter = new com.google.firebase.heartbeatinfo.e_2();
    public final MultiTypeInsertAdapter relationLoader;
    public final com.google.firebase.perf.logging.b seriesTypeConverter = new com.google.firebase.perf.logging.b();

    public SessionRelationDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.relationLoader = new MultiTypeInsertAdapter(this, bigFotDatabase, 8);
        new EventEntityAdapter(this, bigFotDatabase, 0);
        new EventEntityAdapter(this, bigFotDatabase, 1);
    }

    /**
     * Replaces each key's value with the session whose id matches. A key with no matching row
     * keeps its old value. An empty map runs no query.
     */
    public final void loadSessions(ArrayMap<String, UserSessionEntity> arrayMap) {
        ArrayMap<String, UserSessionEntity> arrayMap2 = arrayMap;
        if (!arrayMap.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (arrayMap.size() > 999) {
                // Each key uses one ? parameter, so more than 999 keys go through chunking; for
                // example, 2500 keys never share one statement. False means each key holds one
                // entity, not a list.
                RelationUtil.recursiveFetchArrayMap(arrayMap2, false, new SessionRelationCallback(this, 1));
                return;
            }
            StringBuilder builder = androidx.compose.foundation.text.a_2.import_("SELECT `id`,`start_date`,`end_date`,`number`,`is_reported`,`context` FROM `session` WHERE `id` IN (");
            int size = arrayMap.size();
            // The loop below binds indices 1 to size in keySet order, so the query text must carry
            // exactly size parameters.
            StringUtil.do_(size, builder);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.goto_(size, builder.toString());
            // SQLite parameter indices start at 1.
            int i = 1;
            for (String str : arrayMap.keySet()) {
                if (str == null) {
                    query.bindNull(i);
                } else {
                    query.bindString(i, str);
                }
                i++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                // If the result has no "id" column, nothing is filled.
                int idIndex = CursorUtil.do_(cursor, "id");
                if (idIndex != -1) {
                    while (cursor.moveToNext()) {
                        String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        // Rows for ids that were not requested are skipped. If an id comes back
                        // twice, the later row wins.
                        if (string != null && arrayMap2.containsKey(string)) {
                            // Columns are read by position, so these indices must follow the
                            // SELECT column order (0 is id, 5 is context).
                            String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                            Long startMillis = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                            q_2 dateConverter2 = this.dateConverter;
                            dateConverter2.getClass();
                            Date date3 = q_2.transient_(startMillis);
                            Date date4 = q_2.transient_(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
                            int i2 = cursor.getInt(3);
                            // Any nonzero value counts as reported.
                            boolean z = cursor.getInt(4) != 0;
                            String string3 = cursor.isNull(5) ? null : cursor.getString(5);
                            arrayMap2.put(string, new UserSessionEntity(string2, date3, date4, i2, z, string3));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Appends each series linked through seriesEvent to the list stored under the event id. Keys
     * whose value is null get nothing, and no list is created for them.
     */
    public final void loadSeries(ArrayMap<String, ArrayList<SeriesEntity>> arrayMap) {
        ArrayMap<String, ArrayList<SeriesEntity>> arrayMap2 = arrayMap;
        if (!arrayMap.isEmpty()) {
            // Too many keys for one query: fetch in chunks
            if (arrayMap.size() > 999) {
                // True because each key maps to a list of series.
                RelationUtil.recursiveFetchArrayMap(arrayMap2, true, new SessionRelationCallback(this, 0));
                return;
            }
            StringBuilder builder = androidx.compose.foundation.text.a_2.import_("SELECT `series`.`id` AS `id`,`series`.`type` AS `type`,`series`.`start_date` AS `start_date`,`series`.`is_reported` AS `is_reported`,`series`.`params` AS `params`,_junction.`eventId` FROM `seriesEvent` AS _junction INNER JOIN `series` ON (_junction.`seriesId` = `series`.`id`) WHERE _junction.`eventId` IN (");
            int size = arrayMap.size();
            StringUtil.do_(size, builder);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.goto_(size, builder.toString());
            int i = 1;
            for (String str : arrayMap.keySet()) {
                if (str == null) {
                    query.bindNull(i);
                } else {
                    query.bindString(i, str);
                }
                i++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                while (cursor.moveToNext()) {
                    // Column 5 is the junction's eventId, the key that picks the list. Columns 0
                    // to 4 are the series fields.
                    String string = cursor.isNull(5) ? null : cursor.getString(5);
                    if (string != null) {
                        // A series linked to several requested events is added to each of their
                        // lists.
                        ArrayList arrayList = (ArrayList) arrayMap2.get(string);
                        if (arrayList != null) {
                            String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                            String string3 = cursor.isNull(1) ? null : cursor.getString(1);
                            this.seriesTypeConverter.getClass();
                            SeriesEntityType seriesEntityType = com.google.firebase.perf.logging.b.public_(string3);
                            Long startMillis = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                            this.dateConverter.getClass();
                            // Any nonzero is_reported value means true.
                            arrayList.add(new SeriesEntity(string2, seriesEntityType, q_2.transient_(startMillis), cursor.getInt(3) != 0, cursor.isNull(4) ? null : cursor.getString(4)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
