/*
 * Room database at schema version 1 with one table, mapped from ContentInfoData; its rows are
 * reached only through the DAO that getContentDao returns.
 */
package com.brivirel.android.web.internal.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import unnamed.ContentDao;
import unnamed.ContentInfoConverters;
import unnamed.ContentInfoData;
import unnamed.ContentValueConverters;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Database(entities = {ContentInfoData.class}, version = 1)
@TypeConverters({ContentInfoConverters.class, ContentValueConverters.class})
public abstract class DatabaseApi extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        /**
         * Ignores the marker argument, which the shared Companion field passes as null, and runs
         * the empty constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public abstract ContentDao getContentDao();
}
