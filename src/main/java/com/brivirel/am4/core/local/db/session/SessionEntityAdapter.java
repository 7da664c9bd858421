/*
 * Supplies Room's EntityDeletionOrUpdateAdapter with SQL and bound arguments for sessions and, in
 * one mode, for events. The constructor fixes the mode, and createQuery and bind both switch on
 * that final field, so an instance always pairs one statement with the matching binder. Session
 * and event dates are converted through the owning SessionDao's dateConverter.
 */
package com.brivirel.am4.core.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.Am4Database;

/**
 * Mode 0 deletes sessions by id, mode 1 updates whole session rows, any other mode updates whole event rows.
 */
public final class SessionEntityAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * SessionDao builds instances with 0, 1 and 2.
     */
    public final int mode;
    /**
     * Source of dateConverter for binding.
     */
    public final SessionDao dao;

    public SessionEntityAdapter(SessionDao sessionDao, Am4Database database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = sessionDao;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `session` WHERE `id` = ?";
            case 1:
                // Eight placeholders: seven SET values plus the id again as the WHERE key.
                return "UPDATE OR ABORT `session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number_in_app` = ?,`number_in_version` = ?,`is_reported` = ?,`version_number` = ? WHERE `id` = ?";
            default:
                // Same statement as EventEntityAdapter's update mode, so events can also be
                // updated through a SessionDao.
                return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`is_reported` = ?,`session_id` = ?,`data` = ? WHERE `id` = ?";
        }
    }

    /**
     * Reached from bind for modes 0 and 1 only; mode 0 binds just the id, and mode 1 falls to the
     * default branch and binds all eight placeholders.
     */
    public final void bindSession(SupportSQLiteStatement supportSQLiteStatement, UserSessionEntity userSessionEntity) {
        switch (mode) {
            case 0:
                // A null id binds NULL, which id=NULL never matches, so nothing is deleted.
                if (userSessionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, userSessionEntity.getId());
                    return;
                }
            default:
                if (userSessionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userSessionEntity.getId());
                }
                // Start and end dates both go through toTimestamp, and a null result binds NULL.
                Long timestamp = this.dao.dateConverter.toTimestamp(userSessionEntity.getStartDate());
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, timestamp.longValue());
                }
                Long endTimestamp = this.dao.dateConverter.toTimestamp(userSessionEntity.getEndDate());
                if (endTimestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, endTimestamp.longValue());
                }
                // Both counters are bound with bindLong.
                supportSQLiteStatement.bindLong(4, userSessionEntity.getNumberInApp());
                supportSQLiteStatement.bindLong(5, userSessionEntity.getNumberInVersion());
                // Stored as 1 or 0.
                supportSQLiteStatement.bindLong(6, userSessionEntity.isReported() ? 1L : 0L);
                if (userSessionEntity.getVersionNumber() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, userSessionEntity.getVersionNumber());
                }
                // Placeholder 8 is the WHERE key and gets the same id as placeholder 1, so the row
                // keeps its id.
                if (userSessionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(8);
                    return;
                } else {
                    supportSQLiteStatement.bindString(8, userSessionEntity.getId());
                    return;
                }
        }
    }

    /**
     * Binds the seven placeholders of the event UPDATE: the six columns in SQL order, then the id
     * again for WHERE. The type column gets EventType.getType(), or NULL when the type or that
     * string is null.
     */
    private void bindEvent(SupportSQLiteStatement supportSQLiteStatement, EventEntity eventEntity) {
        if (eventEntity.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, eventEntity.getId());
        }
        EventType eventType = eventEntity.getType();
        String type = eventType != null ? eventType.getType() : null;
        if (type == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, type);
        }
        Long timestamp = this.dao.dateConverter.toTimestamp(eventEntity.getDate());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, timestamp.longValue());
        }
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
        if (eventEntity.getId() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, eventEntity.getId());
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // The entity's class must match the mode, UserSessionEntity for 0 and 1 and EventEntity
        // for any other, or the cast throws ClassCastException. SessionDao.eventAdapter is mode 2,
        // so the event lists it handles take the last branch.
        switch (mode) {
            case 0:
                bindSession(supportSQLiteStatement, (UserSessionEntity) entity);
                return;
            case 1:
                bindSession(supportSQLiteStatement, (UserSessionEntity) entity);
                return;
            default:
                bindEvent(supportSQLiteStatement, (EventEntity) entity);
                return;
        }
    }
}
