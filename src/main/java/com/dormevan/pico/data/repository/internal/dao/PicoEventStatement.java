/*
 * Supplies the SQL for a Room shared statement over pico_events, chosen by queryType. Type 0 marks
 * every row as committed, and any other value deletes the rows that are not yet committed. Room
 * compiles the query once and reuses it across acquire and release.
 */
package com.dormevan.pico.data.repository.internal.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PicoEventStatement extends SharedSQLiteStatement {
    public final int queryType;

    public PicoEventStatement(RoomDatabase roomDatabase, int queryType) {
        super(roomDatabase);
        this.queryType = queryType;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE pico_events SET committed = 1";
            default:
                return "DELETE FROM pico_events WHERE committed = 0";
        }
    }
}
