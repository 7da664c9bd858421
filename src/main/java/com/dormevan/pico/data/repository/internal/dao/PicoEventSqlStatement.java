/*
 * Gives Room's SharedSQLiteStatement one of three fixed SQL strings, chosen by statementId: 0
 * marks every pico event committed, 1 deletes uncommitted pico events, and any other id deletes
 * the oldest debug events.
 */
package com.dormevan.pico.data.repository.internal.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PicoEventSqlStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance provides.
    public final int statementId;
    public final Object owner;

    public PicoEventSqlStatement(Object owner, RoomDatabase database, int statementId) {
        super(database);
        this.statementId = statementId;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.statementId) {
            case 0:
                return "UPDATE pico_events SET committed = 1";
            case 1:
                return "DELETE FROM pico_events WHERE committed = 0";
            default:
                // The single ? takes a row count, so rows with the lowest storedAt are deleted
                // first, up to that many.
                return "\n        DELETE FROM spidersense_complete_debug_events WHERE id IN (\n            SELECT id from spidersense_complete_debug_events ORDER BY storedAt LIMIT ?\n        )\n        ";
        }
    }
}
