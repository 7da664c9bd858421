package com.brivirel.bigfoot.local.db.session;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.google.common.reflect.q_2;
import com.google.firebase.heartbeatinfo.e_2;
import com.google.firebase.perf.logging.b;

import java.util.ArrayList;

/**
 * Holds one adapter per statement kind plus the converters those adapters read through dao at bind
 * time. The converters are created in field initializers, so they exist before the constructor
 * builds the adapters.
 */
public final class SessionDao {
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter sessionInsertAdapter;
    public final SessionEntityAdapter sessionAdapter;
    public final SessionEntityAdapter eventAdapter;
    public final SessionEntityAdapter seriesAdapter;
    public final q_2 dateConverter = new q_2();
    public final e_2 eventTypeConverter = new e_2();
    public final b seriesTypeConverter = new b();

    public SessionDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.sessionInsertAdapter = new MultiTypeInsertAdapter(this, bigFotDatabase, 11);
        new SessionEntityAdapter(this, bigFotDatabase, 0);
        this.sessionAdapter = new SessionEntityAdapter(this, bigFotDatabase, 1);
        this.eventAdapter = new SessionEntityAdapter(this, bigFotDatabase, 2);
        this.seriesAdapter = new SessionEntityAdapter(this, bigFotDatabase, 3);
    }

    // Updates sessions, events and series, each list in its own transaction
    public static void updateAll(SessionDao sessionDao, ArrayList sessions, ArrayList events, ArrayList series) {
        RoomDatabase database = sessionDao.database;
        // setTransactionSuccessful is reached only if handleMultiple returns, so an exception
        // makes endTransaction roll back this list.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sessionDao.sessionAdapter.handleMultiple(sessions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The session transaction has already ended here. An exception while updating events or
        // series leaves the session updates in place.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sessionDao.eventAdapter.handleMultiple(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sessionDao.seriesAdapter.handleMultiple(series);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void updateSessions(Object[] objects) {
        // The cast throws ClassCastException unless the array's runtime type is
        // UserSessionEntity[]; an Object[] holding sessions is not enough.
        UserSessionEntity[] entities = (UserSessionEntity[]) objects;
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sessionAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
