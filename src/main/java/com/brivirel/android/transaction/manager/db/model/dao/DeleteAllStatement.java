/*
 * Supplies one fixed DELETE statement for Room to share, chosen by kind when createQuery runs;
 * owner is stored but createQuery does not read it.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public final int kind;
    public final Object owner;

    public DeleteAllStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM next_time_to_check";
            case 1:
                return "DELETE FROM profile";
            case 2:
                // Removes the oldest rows: the subquery sorts by storedAt ascending and takes the
                // bound limit, so binding 3 deletes the three rows with the smallest storedAt.
                return "\n        DELETE FROM spidersense_complete_debug_events WHERE id IN (\n            SELECT id from spidersense_complete_debug_events ORDER BY storedAt LIMIT ?\n        )\n        ";
            default:
                // Any kind other than 0, 1 or 2 falls through to clearing requests.
                return "DELETE FROM requests";
        }
    }
}
