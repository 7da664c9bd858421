/*
 * Gives Room the schema of PicoEventDatabase at version 1. Room calls createAllTables to build the
 * pico_events queue table and its own master table, and dropAllTables to remove the queue table.
 * It calls onOpen after each open, which hands the connection back to the database object to
 * finish its setup.
 */
package com.dormevan.pico.data.repository.internal;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates, drops and opens the pico_events table of PicoEventDatabase (schema version 1).
 */
final class PicoEventOpenHelperDelegate extends RoomOpenHelper.Delegate {
    private final PicoEventDatabase_Impl database;

    PicoEventOpenHelperDelegate(PicoEventDatabase_Impl database) {
        // Version 1, the same version that PicoEventDatabase declares on its annotation.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is the primary key, so the INSERT OR REPLACE in EventDaoImpl swaps out a row with the
        // same id; committed holds 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pico_events` (`id` TEXT NOT NULL, `eventData` TEXT NOT NULL, `committed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf52902b604bd194e7151cb006a6bff2')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pico_events`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
