/*
 * Gives access to the `session` table and applies batch updates to `session`, `event` and `series`
 * rows. Batch updates go through SessionEntityAdapter instances whose type code picks their SQL
 * and bindings. Each batch is wrapped in Room's begin, set-successful, end transaction pattern, so
 * a thrown exception rolls that batch back. Reads run raw SQL and hand the cursor to readSessions,
 * which turns each row into a UserSessionEntity and closes the cursor. Inserts skip the adapters
 * and execute one INSERT OR REPLACE on the writable database.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.brivirel.bigfoot.local.db.TypeConverterDate;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;

import java.util.ArrayList;

public final class SessionDao {
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter sessionInsertAdapter;
    public final SessionEntityAdapter sessionAdapter;
    public final SessionEntityAdapter eventAdapter;
    public final SessionEntityAdapter seriesAdapter;
    /**
     * The three converters are shared with SessionEntityAdapter, which reaches them through its
     * dao field while binding rows.
     */
    public final TypeConverterDate dateConverter = new TypeConverterDate();
    public final TypeConverterEventType eventTypeConverter = new TypeConverterEventType();
    public final TypeConverterSeriesType seriesTypeConverter = new TypeConverterSeriesType();

    public SessionDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.sessionInsertAdapter = new MultiTypeInsertAdapter(this, bigFotDatabase, 11);
        new SessionEntityAdapter(this, bigFotDatabase, 0);
        // Type codes 1, 2 and 3 give the session, event and series UPDATE statements that
        // updateAll and updateSessions run.
        this.sessionAdapter = new SessionEntityAdapter(this, bigFotDatabase, 1);
        this.eventAdapter = new SessionEntityAdapter(this, bigFotDatabase, 2);
        this.seriesAdapter = new SessionEntityAdapter(this, bigFotDatabase, 3);
    }

    // Updates sessions, events and series, each list in its own transaction
    public static void updateAll(SessionDao sessionDao, ArrayList sessions, ArrayList events, ArrayList series) {
        RoomDatabase database = sessionDao.database;
        // Room's check, run before each blocking transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sessionDao.sessionAdapter.handleMultiple(sessions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The batches commit one after another. If the events batch throws, its rollback leaves
        // the already committed sessions in place, and the series batch never runs because the
        // exception propagates.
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

    /**
     * One transaction covers all given sessions, so a failure rolls back every one of them. Each
     * UPDATE matches by id, so an entity whose id is not stored changes no row.
     */
    public final void updateSessions(UserSessionEntity... objects) {
        UserSessionEntity[] entities = objects;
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

    /** Reads the session rows of a cursor (columns of the `session` table) and closes it. */
    static java.util.List<UserSessionEntity> readSessions(android.database.Cursor cursor) {
        java.util.List<UserSessionEntity> sessions = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // is_reported is read as true for any nonzero value (1 gives true, 0 gives false),
                // matching the 1 or 0 that insertSession writes. A NULL end_date stays null
                // instead of being converted.
                sessions.add(new UserSessionEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        TypeConverterDate.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("start_date"))),
                        cursor.isNull(cursor.getColumnIndexOrThrow("end_date")) ? null
                                : TypeConverterDate.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("end_date"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("number")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_reported")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("context"))));
            }
        } finally {
            cursor.close();
        }
        return sessions;
    }

    /**
     * Returns null when no row has this id; if several do, the first row the cursor yields wins.
     */
    public final UserSessionEntity getSession(String id) {
        java.util.List<UserSessionEntity> sessions = readSessions(database.query("SELECT * FROM `session` WHERE `id` = ?", new Object[]{id}));
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /**
     * Same lookup by number. There is no ORDER BY, so with duplicate numbers SQLite decides which
     * row comes first.
     */
    public final UserSessionEntity getSession(int number) {
        java.util.List<UserSessionEntity> sessions = readSessions(database.query("SELECT * FROM `session` WHERE `number` = ?", new Object[]{number}));
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /** The session with the highest number, or null when none is stored. */
    public final UserSessionEntity getLastSession() {
        java.util.List<UserSessionEntity> sessions = readSessions(database.query("SELECT * FROM `session` ORDER BY `number` DESC LIMIT 1", null));
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /**
     * Sessions whose is_reported column is 0, in ascending number order, or an empty list when
     * every session is reported or none exist.
     */
    public final java.util.List<UserSessionEntity> getUnreportedSessions() {
        return readSessions(database.query("SELECT * FROM `session` WHERE `is_reported` = 0 ORDER BY `number`", null));
    }

    /**
     * INSERT OR REPLACE deletes any row that would break a uniqueness constraint and writes this
     * one instead of failing. This method opens no transaction of its own.
     */
    public final void insertSession(UserSessionEntity session) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `session` (`id`,`start_date`,`end_date`,`number`,`is_reported`,`context`) VALUES (?,?,?,?,?,?)",
                new Object[]{session.getId(), TypeConverterDate.fromDate(session.getStartDate()), TypeConverterDate.fromDate(session.getEndDate()),
                        session.getNumber(), session.isReported() ? 1 : 0, session.getContext()});
    }
}
