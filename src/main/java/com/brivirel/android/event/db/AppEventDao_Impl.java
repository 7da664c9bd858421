/*
 * Reads and writes the event tables. saveAppEvent turns an AppEvent into one AppEventInfo row,
 * keyed by the SHA-1 hex of the event's unique name, plus one AppEventData row per data entry. It
 * merges that info with any row already stored under the same id, then writes the info and the
 * data in two separate transactions. getEventInfo returns only the summary row, without its data
 * list.
 */
package com.brivirel.android.event.db;

import android.database.Cursor;
import android.os.BaseBundle;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivirel.android.security.Sha1Hasher;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.ArrayList;
import java.util.List;

public final class AppEventDao_Impl extends AppEventDao {

    public AppEventDao_Impl(RoomDatabase database) {
        super();
        this.database = database;
        // Kind 0 writes app_events rows and kind 1 writes app_events_data rows; both use INSERT OR
        // REPLACE.
        insertInfoAdapter = new AppEventInsertionAdapter(database, 0);
        insertDataAdapter = new AppEventInsertionAdapter(database, 1);
    }

    public final RoomDatabase database;

    public final AppEventInsertionAdapter insertInfoAdapter;
    public final AppEventInsertionAdapter insertDataAdapter;

    public static void saveAppEvent(AppEventDao_Impl dao, AppEvent appEvent) {
        String eventId = appEvent.getUniqueName();
        try {
            // Hashing turns the name into a fixed-length hex key; if hashing throws, the raw name
            // is used as the key instead.
            eventId = Sha1Hasher.sha1Hex(eventId);
        } catch (Exception ex) {
            // keep the unhashed name
        }

        final AppEventInfo eventInfo = new AppEventInfo(eventId);
        final BaseBundle data = appEvent.data;
        final ArrayList data_list = new ArrayList();
        // Each bundle value is stored in its toString form, and null stays null; an empty bundle
        // gives an empty list and no data rows.
        for (String key : data.keySet()) {
            final Object value = data.get(key);
            final String strValue = value != null ? value.toString() : null;
            final AppEventData eventData = new AppEventData(eventId, key, strValue);
            data_list.add(eventData);
        }
        eventInfo.eventData = data_list;

        // For an event saved before, the first-seen time is kept, updated becomes now, and the
        // count is the stored count plus one. A fresh info has count 1, so a stored count of 4
        // gives max(1, 4) + 1 = 5.
        final AppEventInfo savedInfo = dao.getEventInfo(eventInfo.eventId);
        if (savedInfo != null) {
            eventInfo.created = Math.min(eventInfo.created, savedInfo.created);
            eventInfo.updated = System.currentTimeMillis() / 1000L;
            eventInfo.count = Math.max(eventInfo.count, savedInfo.count) + 1;
        }

        final RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The info row is committed before the data rows so that their foreign key finds a
            // parent. If the second transaction fails, the updated info row stays without its new
            // data.
            dao.insertInfoAdapter.insert(eventInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        final List data_list_ = eventInfo.eventData;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All data rows go in one transaction, so either every row is written or none is.
            dao.insertDataAdapter.insert(data_list_);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        eventInfo.toString();
    }

    @Override
    public AppEventInfo getEventInfo(String eventId) {
        // Room pools query objects; the release in the finally block returns this one to the pool.
        final RoomSQLiteQuery sQLiteQuery =
                RoomSQLiteQuery.acquire("SELECT * FROM app_events WHERE event_id=?", 1);
        if (eventId == null) {
            sQLiteQuery.bindNull(1);
        } else {
            sQLiteQuery.bindString(1, eventId);
        }

        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, sQLiteQuery, false, null);
        try {
            final int column_id = CursorUtil.getColumnIndexOrThrow(query, "event_id");
            final int column_created = CursorUtil.getColumnIndexOrThrow(query, "created");
            final int column_updated = CursorUtil.getColumnIndexOrThrow(query, "updated");
            final int column_count = CursorUtil.getColumnIndexOrThrow(query, "count");

            AppEventInfo appEvent = null;
            // At most one row can exist because event_id is the primary key; if no row is found,
            // the method returns null.
            if (query.moveToFirst()) {
                final String eventId_ = query.isNull(column_id) ? null : query.getString(column_id);
                appEvent = new AppEventInfo(eventId_);
                appEvent.created = query.getLong(column_created);
                appEvent.updated = query.getLong(column_updated);
                appEvent.count = query.getLong(column_count);

            }
            return appEvent;

        } finally {
            query.close();
            sQLiteQuery.release();
        }
    }
}
