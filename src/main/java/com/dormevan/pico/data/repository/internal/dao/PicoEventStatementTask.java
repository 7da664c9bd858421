/*
 * Runs one of two shared statements held by a p_2. taskId 0 uses the statement from new_, and any
 * other value uses the one from try_. call() only forwards to execute(), which acquires the
 * statement, calls for_() on the database, runs break_(), then calls super_(), with case_() and
 * the statement's release in a finally block.
 */
package com.dormevan.pico.data.repository.internal.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pubmatic.sdk.common.network.p_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PicoEventStatementTask implements Callable {
    // 0 commits all events, any other value deletes the uncommitted ones.
    public final int taskId;
    public final p_2 dao;

    public PicoEventStatementTask(p_2 dao, int taskId) {
        super();
        this.taskId = taskId;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                // Both branches call the same execute(), which switches on taskId again.
                Unit commitResult = this.execute();
                return commitResult;
            default:
                Unit deleteResult = this.execute();
                return deleteResult;
        }
    }

    public final Unit execute() {
        Unit result = Unit.INSTANCE;
        switch (this.taskId) {
            case 0:
                // The statement is taken with do_() before for_() and handed back with
                // for_(commitStatement) after case_() in the finally block, so it is returned even
                // if break_() throws.
                SupportSQLiteStatement commitStatement = ((SharedSQLiteStatement)this.dao.new_).do_();
                ((RoomDatabase)this.dao.do_).for_();

                try {
                    commitStatement.break_();
                    ((RoomDatabase)this.dao.do_).super_();
                } finally {
                    ((RoomDatabase)this.dao.do_).case_();
                    ((SharedSQLiteStatement)this.dao.new_).for_(commitStatement);
                }

                return result;
            default:
                // This follows the same acquire, run and release order as the commit branch, but
                // uses the statement from try_.
                SupportSQLiteStatement deleteStatement = ((SharedSQLiteStatement)this.dao.try_).do_();
                ((RoomDatabase)this.dao.do_).for_();

                try {
                    deleteStatement.break_();
                    ((RoomDatabase)this.dao.do_).super_();
                } finally {
                    ((RoomDatabase)this.dao.do_).case_();
                    ((SharedSQLiteStatement)this.dao.try_).for_(deleteStatement);
                }

                return result;
        }
    }
}
