/*
 * Wraps one deferred operation as a Callable made of an integer type, a target object and a
 * timestamp. With type 0 the target is cast to DaoHolder, and its shared delete statement runs
 * with the timestamp inside a Room transaction; the call returns the statement's result. Any other
 * type passes a bundle marked fatal, carrying the timestamp, to the target and returns null.
 */
package com.dormevan.spidersense.data.storageManager.internal;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.crashlytics.internal.common.m_2;

import java.util.concurrent.Callable;

public final class DebugEventTask implements Callable
{
    public final long timestamp;
    /**
     * Its runtime type depends on taskType: a DaoHolder for type 0, otherwise an m_2. A mismatch
     * throws ClassCastException.
     */
    public final Object target;
    public final int taskType;
    
    public DebugEventTask(final Object target, final long timestamp, final int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.timestamp = timestamp;
    }
    
    // Task type 0 runs the DAO's delete statement bound to the timestamp; any other type logs a fatal event bundle.
    @Override
    public final Object call() {
        final int taskType = this.taskType;
        final Object target = this.target;
        final long timestamp = this.timestamp;
        switch (taskType) {
            default: {
                final Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((m_2)target).catch_.goto_(bundle);
                return null;
            }
            case 0: {
                final DaoHolder daoHolder = (DaoHolder)target;
                // The shared statement is acquired here and released in the finally block, so it
                // stays reusable even if execution throws.
                final SupportSQLiteStatement statement = ((SharedSQLiteStatement)daoHolder.deleteStatement).acquire();
                statement.m(1, timestamp);
                ((RoomDatabase)daoHolder.database).beginTransaction();
                final Integer value;
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // back. The exception then propagates out of call.
                    value = statement.class_();
                    ((RoomDatabase)((DaoHolder)target).database).setTransactionSuccessful();
                }
                finally {
                    ((RoomDatabase)daoHolder.database).endTransaction();
                    ((SharedSQLiteStatement)daoHolder.deleteStatement).release(statement);
                }
                return value;
            }
        }
    }
}
