/*
 * Room's open helper calls this delegate to create, drop and validate the event queue schema at
 * version 1, and to hand the opened database back to the Room implementation so it can finish its
 * own setup.
 */
package com.dormevan.spidersense.data.storageManager.internal;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates the SpiderSense queue table and hands the opened database to Room.
 */
final class CompleteDebugEventDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    private final CompleteDebugEventDatabase_Impl database;

    CompleteDebugEventDatabaseOpenDelegate(CompleteDebugEventDatabase_Impl database) {
        // Schema version 1, the same version declared on CompleteDebugEventDatabase.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column types follow the entity: storedAt is REAL for its Double, and the event is TEXT
        // because it is kept as JSON. Because id is the primary key, the DAO's INSERT OR REPLACE
        // overwrites a row with the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spidersense_complete_debug_events` (`id` TEXT NOT NULL, `storedAt` REAL NOT NULL, `completeDebugEventData` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at id 42 even if the tables are created
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7c3a0ca1504a7409e4b00a510d6b5e9')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the queue table is dropped; Room's master table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `spidersense_complete_debug_events`");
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
        // Every schema passes, so no column check runs when the database opens.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
