/*
 * Runs one of two jobs chosen by the integer action fixed at construction, using an untyped target
 * and a timestamp; call() casts the target to the type that job needs.
 */
package com.dormevan.spidersense.data.storageManager.internal;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.crashlytics.internal.common.k_2;

import java.util.concurrent.Callable;

public final class DeleteEventsTask implements Callable {
    public final int action;
    public final Object target;
    public final long timestamp;

    /**
     * The target must be a ChildrenGroup when action is 0 and a k_2 otherwise; a mismatch only
     * shows up as a ClassCastException when call() runs.
     */
    public DeleteEventsTask(Object target, long timestamp, int action) {
        this.action = action;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int action = this.action;
        Object target = this.target;
        long timestamp = this.timestamp;
        // Action 0 runs the DAO's shared statement bound to the timestamp inside a transaction;
        // any other action records a fatal event with the timestamp on the Crashlytics target.
        switch (action) {
            case 0:
                ChildrenGroup childrenGroup = (ChildrenGroup) target;
                SupportSQLiteStatement statement = ((SharedSQLiteStatement) childrenGroup.sharedStatement).do_();
                // The timestamp is passed to the statement with index 1 before the transaction
                // calls begin.
                statement.a(1, timestamp);
                ((RoomDatabase) childrenGroup.database).for_();
                try {
                    // The int result is boxed and returned, and the finally block runs on success
                    // and on exception, so the statement always goes back to the
                    // SharedSQLiteStatement.
                    Integer valueOf = Integer.valueOf(statement.break_());
                    ((RoomDatabase) ((ChildrenGroup) target).database).super_();
                    return valueOf;
                } finally {
                    ((RoomDatabase) childrenGroup.database).case_();
                    ((SharedSQLiteStatement) childrenGroup.sharedStatement).for_(statement);
                }
            default:
                // The bundle always carries fatal set to 1, so this path never reports a non-fatal
                // event.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((k_2) target).catch_.this_(bundle);
                // Callers of any non-zero action get null back.
                return null;
        }
    }
}
