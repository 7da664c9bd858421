/*
 * Builds the Room database file am4_database.db for the application and hands out its DAOs. Each
 * DAO is fetched from the database once, on first use, and then kept.
 */
package com.brivirel.am4.core.local.db;

import android.app.Application;
import androidx.room.Room;
import com.brivirel.am4.core.local.db.session.EventDao;
import com.brivirel.am4.core.local.db.session.SessionDao;
import kotlin.Lazy;
import kotlin.LazyKt;

final public class DatabaseManager {

    public final Am4Database database;

    public final Lazy sessionDao;

    public final Lazy eventDao;

    public final Lazy versionDao;

    public DatabaseManager(Application application) {
        this.database = (Am4Database) Room.databaseBuilder(application, Am4Database.class, "am4_database.db").build();
        // Kotlin's default lazy is synchronized, so concurrent first calls still run the lambda
        // only once.
        this.sessionDao = LazyKt.lazy(() -> this.database.sessionDao());
        this.eventDao = LazyKt.lazy(() -> this.database.eventDao());
        this.versionDao = LazyKt.lazy(() -> this.database.versionDao());
    }

    public final SessionDao getSessionDao() {
        return (SessionDao) sessionDao.getValue();
    }

    public final EventDao getEventDao() {
        return (EventDao) eventDao.getValue();
    }

}
