/*
 * Runs one of EventDaoImpl's two shared write statements inside a database transaction, packaged
 * as a Callable. Mode 0 uses the owner's primaryStatement and any other mode uses its
 * secondaryStatement. Each path acquires the statement, executes it, marks the transaction
 * successful, then ends the transaction and hands the statement back to the owner.
 */
package com.dormevan.pico.data.repository.internal.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PicoEventCallable implements Callable {
    /**
     * 0 selects primaryStatement; every other value selects secondaryStatement.
     */
    public final int mode;
    public final EventDaoImpl owner;

    public PicoEventCallable(EventDaoImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches defer to execute, which does the real mode dispatch, so call always yields
        // Unit.
        switch (this.mode) {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }

    public final Unit execute() {
        switch (this.mode) {
            case 0:
                SupportSQLiteStatement statement = owner.primaryStatement.acquire();
                owner.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    owner.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.database.endTransaction();
                    owner.primaryStatement.release(statement);
                }
            default:
                SupportSQLiteStatement otherStatement = owner.secondaryStatement.acquire();
                owner.database.beginTransaction();
                try {
                    otherStatement.executeUpdateDelete();
                    owner.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.database.endTransaction();
                    owner.secondaryStatement.release(otherStatement);
                }
        }
    }
}
