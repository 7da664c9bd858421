/*
 * Describes one row of the Room table "version", which stores a version number string together
 * with its date. Room takes its column names from the KEY_ constants, so queries on this table can
 * use them instead of repeating the literals.
 */
package com.brivirel.am4.core.local.db.session;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
@Entity(tableName = VersionEntity.TABLE)
public final class VersionEntity {

    public static final String TABLE = "version";

    public static final String KEY_NUMBER = "number";
    public static final String KEY_DATE = "date";

    public static final Companion Companion = new Companion(null);

    @ColumnInfo(name = KEY_DATE)
    private final Date date;

    /**
     * Primary key, so the table holds at most one row for each number string.
     */
    @ColumnInfo(name = KEY_NUMBER)
    @PrimaryKey
    private final String number;

    public VersionEntity(
        String number,
        Date date
    ) {
        this.number = number;
        this.date = date;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getNumber() {
        return this.number;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
