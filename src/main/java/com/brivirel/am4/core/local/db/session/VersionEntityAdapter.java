/*
 * Gives Room's EntityDeletionOrUpdateAdapter the SQL and arguments for one version row, keyed by
 * its number. The mode fixed at construction selects the statement in createQuery and the matching
 * placeholder count in bindVersion: one for the delete, three for the update. Dates are converted
 * with the owning VersionDao's dateConverter.
 */
package com.brivirel.am4.core.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.Am4Database;

/**
 * Adapter for the {@code version} table: mode 0 deletes rows by number, any other mode updates whole rows.
 */
public final class VersionEntityAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Every value other than 0 takes the update path.
     */
    public final int mode;
    public final VersionDao dao;

    public VersionEntityAdapter(VersionDao versionDao, Am4Database database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = versionDao;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `version` WHERE `number` = ?";
            default:
                // number is both the first SET value and the WHERE key, so binding the same number
                // to placeholders 1 and 3 leaves the key unchanged.
                return "UPDATE OR ABORT `version` SET `number` = ?,`date` = ? WHERE `number` = ?";
        }
    }

    public final void bindVersion(SupportSQLiteStatement supportSQLiteStatement, VersionEntity versionEntity) {
        switch (mode) {
            case 0:
                // A null number binds NULL, which matches no row.
                if (versionEntity.getNumber() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, versionEntity.getNumber());
                    return;
                }
            default:
                if (versionEntity.getNumber() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, versionEntity.getNumber());
                }
                // A null result from toTimestamp binds NULL for the date.
                Long timestamp = this.dao.dateConverter.toTimestamp(versionEntity.getDate());
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, timestamp.longValue());
                }
                // Placeholder 3 is the WHERE key.
                if (versionEntity.getNumber() == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                } else {
                    supportSQLiteStatement.bindString(3, versionEntity.getNumber());
                    return;
                }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // Both branches call bindVersion, which switches on mode itself; the entity must be a
        // VersionEntity or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                bindVersion(supportSQLiteStatement, (VersionEntity) entity);
                return;
            default:
                bindVersion(supportSQLiteStatement, (VersionEntity) entity);
                return;
        }
    }
}
