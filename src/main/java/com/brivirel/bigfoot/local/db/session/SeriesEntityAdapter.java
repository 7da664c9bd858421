/*
 * Binds a SeriesEntity onto a prepared statement for the `series` table, either a delete by id or
 * an update of all five columns of the row with that id. Room's base class gets the SQL from
 * createQuery and the values from bind, which casts and forwards to bindEntity. The mode chosen at
 * construction selects both, so the SQL and the bound placeholders always match.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.local.db.BigFotDatabase;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterDate;

import java.util.Date;

public final class SeriesEntityAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 builds the delete statement, any other value the update statement
    public final int mode;
    /**
     * Read only in update mode, for its converter fields.
     */
    public final SeriesDao dao;

    public SeriesEntityAdapter(SeriesDao seriesDao, BigFotDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = seriesDao;
    }

    @Override
    public final String createQuery() {
        if (this.mode != 0) {
            // Placeholders 1 to 5 set the columns and 6 is the WHERE id; both come from getId(),
            // so the id column is rewritten with its own value.
            return "UPDATE OR ABORT `series` SET `id` = ?,`type` = ?,`start_date` = ?,`is_reported` = ?,`params` = ? WHERE `id` = ?";
        }
        return "DELETE FROM `series` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        bindEntity(supportSQLiteStatement, (SeriesEntity) entity);
    }

    public final void bindEntity(SupportSQLiteStatement statement, SeriesEntity entity) {
        int mode = this.mode;
        SeriesDao seriesDao = this.dao;
        switch (mode) {
            case 0:
                String deleteId = entity.getId();
                // A null id binds NULL, and `id` = NULL is never true in SQL, so that delete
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
                TypeConverterSeriesType seriesTypeConverter = seriesDao.seriesTypeConverter;
                SeriesEntityType type = entity.getType();
                seriesTypeConverter.getClass();
                // The type is stored as its getType() string; a null type, or a null string from
                // it, binds NULL.
                String typeName = type != null ? type.getType() : null;
                if (typeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeName);
                }
                TypeConverterDate dateConverter = seriesDao.dateConverter;
                Date startDate = entity.getStartDate();
                dateConverter.getClass();
                Long startMillis = TypeConverterDate.fromDate(startDate);
                if (startMillis == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, startMillis.longValue());
                }
                // Stored as 1 or 0, the values that getUnreportedSeries and readSeries test.
                statement.bindLong(4, (long) (entity.isReported() ? 1 : 0));
                String params = entity.getParams();
                if (params == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, params);
                }
                String whereId = entity.getId();
                if (whereId == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    // For id "s1" the update matches only the row whose id is "s1".
                    statement.bindString(6, whereId);
                    return;
                }
        }
    }
}
