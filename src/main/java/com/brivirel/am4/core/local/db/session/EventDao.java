package com.brivirel.am4.core.local.db.session;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.Am4Database;

import java.util.ArrayList;

public final class EventDao {
    public final com.google.firebase.perf.logging.b eventTypeConverter = new com.google.firebase.perf.logging.b();
    public final com.google.firebase.heartbeatinfo.e_2 dateConverter = new com.google.firebase.heartbeatinfo.e_2();
    public final RoomDatabase database;
    public final EventEntityAdapter eventUpdateAdapter;
    public final MultiTypeInsertAdapter relationLoader;

    public EventDao(Am4Database database) {
        this.database = database;
        this.relationLoader = new MultiTypeInsertAdapter(this, database, 0);
        new EventEntityAdapter(this, database, 0);
        this.eventUpdateAdapter = new EventEntityAdapter(this, database, 1);
    }

    /**
     * All events are updated in one transaction. If any UPDATE OR ABORT throws, endTransaction
     * runs without setTransactionSuccessful and the whole batch rolls back.
     */
    public final void updateEvents(ArrayList<EventEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.eventUpdateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
