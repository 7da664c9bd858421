/*
 * A Room database implementation over three tables: session, version and event. createOpenHelper
 * wires an Am4OpenHelperDelegate into a RoomOpenHelper. The delegate calls back through the static
 * accessors to install the opened database, start the invalidation tracker and read the registered
 * callbacks. The three DAOs are created on first request and then reused, each guarded by
 * double-checked locking on this instance.
 */
package com.brivirel.am4.core.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import com.brivirel.am4.core.local.db.session.EventDao;
import com.brivirel.am4.core.local.db.session.SessionDao;
import com.brivirel.am4.core.local.db.session.VersionDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class Am4Database_Impl extends Am4Database {

    /**
     * volatile lets the unlocked first check in the DAO getters see a fully built DAO that another
     * thread published.
     */
    public volatile VersionDao versionDao;

    public volatile EventDao eventDao;

    public volatile SessionDao sessionDao;

    // Accessors for the open helper delegate, which cannot reach these protected members itself.
    public static List getCallbacksForDrop(Am4Database_Impl impl) {
        // The drop, create and open accessors all return the same callback list.
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(Am4Database_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(Am4Database_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static void initInvalidationTracker(Am4Database_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpen(Am4Database_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring foreign key checks to commit lets the three deletes run in any order
            // without tripping the session-to-version and event-to-session references partway
            // through.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `session`");
            _db.execSQL("DELETE FROM `version`");
            _db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, even on failure, to checkpoint the write-ahead
            // log. VACUUM follows only outside any enclosing transaction, because SQLite cannot
            // vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        // Observers of this tracker are notified about changes to these three tables; there are no
        // shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session", "version", "event");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback =
                new RoomOpenHelper(
                        config, new Am4OpenHelperDelegate(this), "1ddac960db820313cee9472db73d606b", "21102f1016910122433553d6a534587a");
        SupportSQLiteOpenHelper.Configuration.Builder _configurationBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _configurationBuilder.name(config.name);
        _configurationBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _configuration = _configurationBuilder.build();
        // The factory from the configuration decides which SQLite helper actually backs the
        // database.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_configuration);
        return _helper;
    }

    @Override
    public final EventDao eventDao() {
        // This is the unlocked fast path; the recheck inside the lock stops two threads from each
        // creating a DAO.
        if (eventDao != null) {
            return eventDao;
        } else {
            synchronized (this) {
                if (eventDao == null) {
                    eventDao = new EventDao(this);
                }
                return eventDao;
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations or specs are declared, and no DAO needs a type converter.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(VersionDao.class, Collections.emptyList());
        _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final SessionDao sessionDao() {
        if (sessionDao != null) {
            return sessionDao;
        } else {
            synchronized (this) {
                if (sessionDao == null) {
                    sessionDao = new SessionDao(this);
                }
                return sessionDao;
            }
        }
    }

    @Override
    public final VersionDao versionDao() {
        if (versionDao != null) {
            return versionDao;
        } else {
            synchronized (this) {
                if (versionDao == null) {
                    versionDao = new VersionDao(this);
                }
                return versionDao;
            }
        }
    }
}
