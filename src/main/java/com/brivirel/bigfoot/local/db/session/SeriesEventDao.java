package com.brivirel.bigfoot.local.db.session;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.bigfoot.local.db.BigFotDatabase;

/**
 * Holds the database and a relation loader for the `seriesEvent` junction. Both adapters built
 * here are discarded.
 */
public final class SeriesEventDao {
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter relationLoader;

    public SeriesEventDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.relationLoader = new MultiTypeInsertAdapter(this, bigFotDatabase, 10);
        new SeriesEventAdapter(bigFotDatabase, 0);
        new SeriesEventAdapter(bigFotDatabase, 1);
    }
}
