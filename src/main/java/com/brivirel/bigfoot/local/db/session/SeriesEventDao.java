/*
 * Writes and reads rows of the `seriesEvent` table, each linking one event id to one series id;
 * insertRelation stores a link and getSeriesIds lists the series of one event.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.bigfoot.local.db.BigFotDatabase;

public final class SeriesEventDao {
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter relationLoader;

    public SeriesEventDao(BigFotDatabase bigFotDatabase) {
        this.database = bigFotDatabase;
        this.relationLoader = new MultiTypeInsertAdapter(this, bigFotDatabase, 10);
        new SeriesEventAdapter(bigFotDatabase, 0);
        new SeriesEventAdapter(bigFotDatabase, 1);
    }

    public final void insertRelation(SeriesEvent relation) {
        // INSERT OR REPLACE turns a unique-key conflict into a replacement, so a link that
        // conflicts with a stored row replaces it instead of failing.
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `seriesEvent` (`eventId`,`seriesId`) VALUES (?,?)",
                new Object[]{relation.getEventId(), relation.getSeriesId()});
    }

    /** The ids of the series an event belongs to. */
    public final java.util.List<String> getSeriesIds(String eventId) {
        // Yields an empty list when the event has no links; the cursor is closed even if reading
        // throws.
        android.database.Cursor cursor = database.query("SELECT `seriesId` FROM `seriesEvent` WHERE `eventId` = ?", new Object[]{eventId});
        java.util.List<String> ids = new java.util.ArrayList<>();
        try {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
        } finally {
            cursor.close();
        }
        return ids;
    }
}
