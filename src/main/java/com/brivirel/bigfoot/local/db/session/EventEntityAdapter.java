/*
 * Binds an EventEntity onto one of two prepared SQLite statements for the `event` table: a delete
 * keyed by id, or an update that rewrites every column of the row with that id. Room's adapter
 * base class takes the SQL from createQuery and then calls bind for each entity, which casts and
 * forwards to bindEntity. The mode fixed at construction picks both the statement and the binding
 * branch, so the SQL and the bound placeholders always match. In update mode the type, date and
 * flag are converted into column values before binding.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterDate;

import java.util.Date;

public final class EventEntityAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 builds the delete statement, any other value the update statement
    public final int mode;
    /**
     * Owning DAO; only its converter fields are read, and only in update mode.
     */
    public final SessionRelationDao dao;

    public EventEntityAdapter(SessionRelationDao sessionRelationDao, BigFotDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = sessionRelationDao;
    }

    @Override
    public final String createQuery() {
        // Placeholders 1 to 8 are the new column values and 9 is the WHERE id; bindEntity fills
        // both from the same getId(), so the id column is rewritten with its own value.
        if (this.mode != 0) {
            return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`name` = ?,`source` = ?,`is_reported` = ?,`session_id` = ?,`params` = ? WHERE `id` = ?";
        }
        return "DELETE FROM `event` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        bindEntity(supportSQLiteStatement, (EventEntity) entity);
    }

    public final void bindEntity(SupportSQLiteStatement statement, EventEntity entity) {
        int mode = this.mode;
        SessionRelationDao sessionRelationDao = this.dao;
        switch (mode) {
            case 0:
                String deleteId = entity.getId();
                // A null id binds NULL, and `id` = NULL is never true in SQL, so such a delete
                // removes no row.
                if (deleteId == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, deleteId);
                    return;
                }
            default:
                String id = entity.getId();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                TypeConverterEventType eventTypeConverter = sessionRelationDao.eventTypeConverter;
                EventType type = entity.getType();
                eventTypeConverter.getClass();
                // The type is stored as the string from getType(); a null type, or a null string
                // from it, binds NULL in column 2.
                String typeName = type != null ? type.getType() : null;
                if (typeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeName);
                }
                TypeConverterDate dateConverter = sessionRelationDao.dateConverter;
                Date date = entity.getDate();
                dateConverter.getClass();
                // Whatever Long fromDate returns is bound as an integer, and a null result binds
                // NULL.
                Long dateMillis = TypeConverterDate.fromDate(date);
                if (dateMillis == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateMillis.longValue());
                }
                String name = entity.getName();
                if (name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, name);
                }
                String source = entity.getSource();
                if (source == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, source);
                }
                // SQLite has no boolean type, so the flag is stored as 1 for reported and 0
                // otherwise, which the `is_reported` = 0 query in SessionRelationDao depends on.
                statement.bindLong(6, (long) (entity.isReported() ? 1 : 0));
                String sessionId = entity.getSessionId();
                if (sessionId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, sessionId);
                }
                String params = entity.getParams();
                if (params == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, params);
                }
                // Placeholder 9 locates the row: for id "e1" the statement touches only the row
                // whose id is "e1", setting its id to "e1" again.
                String whereId = entity.getId();
                if (whereId == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindString(9, whereId);
                    return;
                }
        }
    }
}
