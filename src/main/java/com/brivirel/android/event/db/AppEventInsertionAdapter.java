/*
 * Binds event summary or event data objects into Room insert statements. kind chooses both the
 * table and the object type expected. Room prepares the statement from createQuery and calls bind
 * once for each entity.
 */
package com.brivirel.android.event.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppEventInsertionAdapter extends EntityInsertionAdapter {

    // 0 inserts AppEventInfo rows, any other kind inserts AppEventData rows
    public AppEventInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    public final int kind;

    @Override
    public String createQuery() {
        switch (kind) {
            case 0: {
                // OR REPLACE makes saving an existing id overwrite its row instead of failing on
                // the primary key; for data rows the key is (event_id, key).
                return "INSERT OR REPLACE INTO `app_events` (`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `app_events_data` (`event_id`,`key`,`value`) VALUES (?,?,?)";
            }
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        switch (kind) {
            case 0: {
                // Passing an object of the wrong class for this kind throws ClassCastException.
                final AppEventInfo value = (AppEventInfo) o;
                // A null id is bound as SQL NULL, which the NOT NULL column then rejects.
                if (value.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.eventId);
                }

                // Placeholder indexes start at 1 and follow the column order in createQuery.
                statement.bindLong(2, value.created);
                statement.bindLong(3, value.updated);
                statement.bindLong(4, value.count);
                return;
            }
            default: {
                final AppEventData entity = (AppEventData) o;
                if (entity.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.eventId);
                }

                if (entity.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.key);
                }

                // value may be null, while event_id and key are NOT NULL in the table.
                if (entity.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.value);
                }
            }
        }
    }
}
