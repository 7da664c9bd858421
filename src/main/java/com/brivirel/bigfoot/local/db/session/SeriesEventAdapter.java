/*
 * Binds a SeriesEvent link, a pair of event id and series id, onto a delete or update statement
 * for the `seriesEvent` table. A row is identified by both ids together, so each statement matches
 * on the pair. The mode chosen at construction picks the SQL in createQuery and the branch in
 * bindSeriesEvent, so the placeholder count always fits the statement.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.local.db.BigFotDatabase;

public final class SeriesEventAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 builds the delete statement, any other value the update statement
    public final int mode;

    public SeriesEventAdapter(BigFotDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (this.mode != 0) {
            // The update binds the pair twice: 1 and 2 are the new values and 3 and 4 locate the
            // row, so the row is rewritten with the same ids.
            return "UPDATE OR ABORT `seriesEvent` SET `eventId` = ?,`seriesId` = ? WHERE `eventId` = ? AND `seriesId` = ?";
        }
        return "DELETE FROM `seriesEvent` WHERE `eventId` = ? AND `seriesId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        bindSeriesEvent(supportSQLiteStatement, (SeriesEvent) entity);
    }

    public final void bindSeriesEvent(SupportSQLiteStatement statement, SeriesEvent event) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                String deleteEventId = event.getEventId();
                // Either id may bind NULL; since a comparison with NULL is never true in SQL, a
                // link with a null id deletes nothing.
                if (deleteEventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deleteEventId);
                }
                String deleteSeriesId = event.getSeriesId();
                if (deleteSeriesId == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, deleteSeriesId);
                    return;
                }
            default:
                String eventId = event.getEventId();
                if (eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, eventId);
                }
                String seriesId = event.getSeriesId();
                if (seriesId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seriesId);
                }
                // For eventId "e1" and seriesId "s1" the four placeholders are e1, s1, e1, s1.
                String whereEventId = event.getEventId();
                if (whereEventId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, whereEventId);
                }
                String whereSeriesId = event.getSeriesId();
                if (whereSeriesId == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, whereSeriesId);
                    return;
                }
        }
    }
}
