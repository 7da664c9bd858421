/*
 * Runs Room statements on the next_time_to_check table over one RoomDatabase. deleteAll clears the
 * table through a reusable shared statement, insert adds one row, and nextTimeToCheck reads the
 * first row back as a NextTimeToCheckDbo. Each method first asserts that it is not running inside
 * a suspending transaction.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo;

/**
 * The next_time_to_check table: the one stored time of the next server check (the data manager keeps at most one row).
 */
public final class NextTimeToCheckDao {
    public final RoomDatabase database;
    public final DeleteAllStatement deleteAllStatement;

    public NextTimeToCheckDao(RoomDatabase database) {
        this.database = database;
        this.deleteAllStatement = new DeleteAllStatement(this, database, 0);
    }

    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed from the shared DeleteAllStatement and is handed back in the
        // outer finally, even when the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            // The delete runs in a transaction; if setTransactionSuccessful is not reached before
            // endTransaction, the delete is rolled back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    public void insert(NextTimeToCheckDbo nextTimeToCheck) {
        database.assertNotSuspendingTransaction();
        // An id of 0 binds as NULL through nullif, so SQLite assigns the row id; INSERT OR ABORT
        // makes the insert fail on a constraint conflict.
        try (SupportSQLiteStatement statement = database.compileStatement(
                "INSERT OR ABORT INTO `next_time_to_check` (`id`,`next_time_to_check`) VALUES (nullif(?, 0),?)")) {
            statement.bindLong(1, nextTimeToCheck.id);
            statement.bindLong(2, nextTimeToCheck.nextTimeToCheck);
            statement.executeInsert();
        } catch (IOException ignored) {
            // Only close() throws this.
        }
    }

    /** The stored row, or null when none is stored. */
    public NextTimeToCheckDbo nextTimeToCheck() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM next_time_to_check LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sql, false);
        try {
            // Columns are read by position, 0 as the id and 1 as the time, matching the table's
            // column order used by insert.
            return cursor.moveToFirst() ? new NextTimeToCheckDbo(cursor.getLong(0), cursor.getLong(1)) : null;
        } finally {
            // The cursor is closed and the query object is released back to Room on every path,
            // including when no row is found.
            cursor.close();
            sql.release();
        }
    }
}
