/*
 * Builds the SQL and binds the arguments that Room's EntityDeletionOrUpdateAdapter runs for each
 * event entity. The mode fixed at construction picks both the statement and how many placeholders
 * bindEvent fills: one id for the delete, seven values for the update. Timestamps come from the
 * owning EventDao's dateConverter, so they are written in the same form EventDao reads back.
 */
package com.brivirel.am4.core.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.Am4Database;

/**
 * Adapter for the {@code event} table: mode 0 deletes rows by id, any other mode updates whole rows.
 */
public final class EventEntityAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects statement and binding; every value other than 0 takes the update path, so 1 and 2
     * behave alike.
     */
    public final int mode;
    /**
     * Owner whose dateConverter is used when binding dates.
     */
    public final EventDao dao;

    public EventEntityAdapter(EventDao eventDao, Am4Database database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = eventDao;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `event` WHERE `id` = ?";
            default:
                // The id appears twice, as the first SET value and as the WHERE key in placeholder
                // 7, so binding the same id to both leaves the key unchanged. OR ABORT makes a
                // constraint error undo only this statement and raise, which EventDao.updateEvents
                // turns into a rollback of the whole batch.
                return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`is_reported` = ?,`session_id` = ?,`data` = ? WHERE `id` = ?";
        }
    }

    /**
     * Fills placeholders in the order of createQuery's SQL, so a change to one needs the same
     * change to the other.
     */
    public final void bindEvent(SupportSQLiteStatement supportSQLiteStatement, EventEntity eventEntity) {
        switch (mode) {
            case 0:
                // A null id binds NULL, which matches no row since id=NULL is never true.
                if (eventEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, eventEntity.getId());
                    return;
                }
            default:
                if (eventEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eventEntity.getId());
                }
                EventType eventType = eventEntity.getType();
                // The column holds EventType.getType(); a null type and a null string from it both
                // store NULL.
                String type = eventType != null ? eventType.getType() : null;
                if (type == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, type);
                }
                // toTimestamp returns a Long, and a null result binds NULL.
                Long timestamp = this.dao.dateConverter.toTimestamp(eventEntity.getDate());
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, timestamp.longValue());
                }
                // Stored as 1 or 0; EventDao reads any nonzero value as true.
                supportSQLiteStatement.bindLong(4, eventEntity.isReported() ? 1L : 0L);
                if (eventEntity.getSessionId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eventEntity.getSessionId());
                }
                if (eventEntity.getData() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, eventEntity.getData());
                }
                // Placeholder 7 is the WHERE key.
                if (eventEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, eventEntity.getId());
                    return;
                }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // Both branches call bindEvent, which switches on mode again; the entity must be an
        // EventEntity or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                bindEvent(supportSQLiteStatement, (EventEntity) entity);
                return;
            default:
                bindEvent(supportSQLiteStatement, (EventEntity) entity);
                return;
        }
    }
}
