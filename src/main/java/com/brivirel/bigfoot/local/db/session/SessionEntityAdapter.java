/*
 * Supplies Room's reusable delete-or-update statement for four row kinds, chosen once by the
 * adapterType code given at construction. createQuery returns the SQL for that code, and bind
 * fills its placeholders from one entity, handing session entities on to bindSession. The
 * placeholder order in bind must match the column order in createQuery exactly. Every UPDATE binds
 * the entity id twice, once as the new id value and once in the WHERE clause, so an update never
 * changes a row's id. Date and type fields become long and string values before binding, and a
 * null converted value is bound as SQL NULL.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.brivirel.bigfoot.local.db.TypeConverterDate;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;

import java.util.Date;

/**
 * Instances are created by SessionDao, which calls the inherited handleMultiple to bind and
 * execute the statement once per entity.
 */
public final class SessionEntityAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: session delete, 1: session update, 2: event update, otherwise: series update
    public final int adapterType;
    /**
     * Held only to reach the converters SessionDao shares; no query runs through it.
     */
    public final SessionDao dao;

    public SessionEntityAdapter(SessionDao sessionDao, BigFotDatabase bigFotDatabase, int adapterType) {
        super(bigFotDatabase);
        this.adapterType = adapterType;
        this.dao = sessionDao;
    }

    /**
     * Called for each entity. The cast follows adapterType, so an entity of another class than the
     * code expects throws ClassCastException.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        String fromSeriesEntityType;
        String eventTypeName = null;
        switch (this.adapterType) {
            // Codes 0 and 1 both defer to bindSession, which branches on adapterType again to
            // choose between the one-placeholder DELETE and the seven-placeholder UPDATE.
            case 0:
                bindSession(supportSQLiteStatement, (UserSessionEntity) entity);
                return;
            case 1:
                bindSession(supportSQLiteStatement, (UserSessionEntity) entity);
                return;
            case 2:
                EventEntity eventEntity = (EventEntity) entity;
                if (eventEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eventEntity.getId());
                }
                // Placeholder 2 gets the string from the event type's getType(), or NULL when the
                // entity has no type.
                TypeConverterEventType eventTypeConverter = this.dao.eventTypeConverter;
                EventType type = eventEntity.getType();
                eventTypeConverter.getClass();
                if (type != null) {
                    eventTypeName = type.getType();
                }
                if (eventTypeName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, eventTypeName);
                }
                Date date = eventEntity.getDate();
                this.dao.dateConverter.getClass();
                Long eventTimestamp = TypeConverterDate.fromDate(date);
                if (eventTimestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, eventTimestamp.longValue());
                }
                if (eventEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, eventEntity.getName());
                }
                if (eventEntity.getSource() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eventEntity.getSource());
                }
                // Booleans become 1 or 0, so a reported event stores 1 in is_reported.
                supportSQLiteStatement.bindLong(6, eventEntity.isReported() ? 1L : 0L);
                if (eventEntity.getSessionId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, eventEntity.getSessionId());
                }
                if (eventEntity.getParams() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, eventEntity.getParams());
                }
                // Placeholder 9 is the WHERE id. With id "e1", both placeholder 1 and placeholder
                // 9 receive "e1", which keeps the row's id unchanged.
                if (eventEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(9);
                    return;
                } else {
                    supportSQLiteStatement.bindString(9, eventEntity.getId());
                    return;
                }
            default:
                // Series rows bind five SET columns (id, type, start_date, is_reported, params)
                // and put the WHERE id at placeholder 6.
                SeriesEntity seriesEntity = (SeriesEntity) entity;
                if (seriesEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, seriesEntity.getId());
                }
                TypeConverterSeriesType seriesTypeConverter = this.dao.seriesTypeConverter;
                SeriesEntityType seriesType = seriesEntity.getType();
                seriesTypeConverter.getClass();
                if (seriesType == null) {
                    fromSeriesEntityType = null;
                } else {
                    fromSeriesEntityType = seriesType.getType();
                }
                if (fromSeriesEntityType == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromSeriesEntityType);
                }
                Date seriesStartDate = seriesEntity.getStartDate();
                this.dao.dateConverter.getClass();
                Long seriesStartTimestamp = TypeConverterDate.fromDate(seriesStartDate);
                if (seriesStartTimestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, seriesStartTimestamp.longValue());
                }
                supportSQLiteStatement.bindLong(4, seriesEntity.isReported() ? 1L : 0L);
                if (seriesEntity.getParams() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, seriesEntity.getParams());
                }
                if (seriesEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                    return;
                } else {
                    supportSQLiteStatement.bindString(6, seriesEntity.getId());
                    return;
                }
        }
    }

    /**
     * Room compiles this SQL once and reuses the statement. UPDATE OR ABORT makes a constraint
     * violation abort the current statement, undo its changes and raise an exception.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.adapterType) {
            case 0:
                return "DELETE FROM `session` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number` = ?,`is_reported` = ?,`context` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`name` = ?,`source` = ?,`is_reported` = ?,`session_id` = ?,`params` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `series` SET `id` = ?,`type` = ?,`start_date` = ?,`is_reported` = ?,`params` = ? WHERE `id` = ?";
        }
    }

    /**
     * Code 0 binds only the id for the DELETE. Any other code binds all seven placeholders in the
     * column order of the session UPDATE.
     */
    public final void bindSession(SupportSQLiteStatement supportSQLiteStatement, UserSessionEntity userSessionEntity) {
        switch (this.adapterType) {
            case 0:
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
                SessionDao sessionDao = this.dao;
                TypeConverterDate dateConverter = sessionDao.dateConverter;
                Date startDate = userSessionEntity.getStartDate();
                dateConverter.getClass();
                // start_date and end_date go through TypeConverterDate.fromDate; a null result is
                // bound as NULL rather than a number.
                Long timestamp = TypeConverterDate.fromDate(startDate);
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, timestamp.longValue());
                }
                Date endDate = userSessionEntity.getEndDate();
                sessionDao.dateConverter.getClass();
                Long endTimestamp = TypeConverterDate.fromDate(endDate);
                if (endTimestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, endTimestamp.longValue());
                }
                // Example: a session numbered 4 that is reported binds 4 at placeholder 4 and 1 at
                // placeholder 5.
                supportSQLiteStatement.bindLong(4, userSessionEntity.getNumber());
                supportSQLiteStatement.bindLong(5, userSessionEntity.isReported() ? 1L : 0L);
                if (userSessionEntity.getContext() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, userSessionEntity.getContext());
                }
                // The id is bound again as the WHERE value, so the session is matched by its own
                // id.
                if (userSessionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, userSessionEntity.getId());
                    return;
                }
        }
    }
}
