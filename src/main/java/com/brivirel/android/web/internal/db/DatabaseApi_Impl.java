/*
 * Room database implementation for the content store. createOpenHelper wires ContentDbCallback
 * into a RoomOpenHelper with the schema identity hash, createInvalidationTracker watches
 * content_info, and contentDao lazily builds one shared ContentInfoDao. The static accessors let
 * ContentDbCallback set the opened database, start invalidation tracking and read the registered
 * callbacks. The same mCallbacks list is returned for open, create and drop.
 */
package com.brivirel.android.web.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.brivirel.android.web.internal.db.content.ContentInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseApi_Impl extends DatabaseApi {
  /**
   * It is volatile so that the unlocked first read in contentDao sees a fully constructed
   * instance.
   */
  public volatile ContentInfoDao contentDao;

  public static void setDatabase(DatabaseApi_Impl impl, FrameworkSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static void initInvalidationTracker(DatabaseApi_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List getCallbacksForOpen(DatabaseApi_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForDrop(DatabaseApi_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(DatabaseApi_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash must equal the one that ContentDbCallback writes into room_master_table, and
    // the second is the legacy hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new ContentDbCallback(this),
        "3702e0f369a84ed18f1f47af753844c3", "ca87b11e011d8c3fac98204cb124e3ab");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder =
        new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The configuration's factory chooses the helper implementation, and ContentDbCallback needs
    // it to supply FrameworkSQLiteDatabase instances.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views here, and content_info is the only tracked table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_info");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All rows are deleted in one transaction, and the table itself is kept.
      _db.execSQL("DELETE FROM `content_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public ContentInfoDao contentDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock, and the second
    // check inside the lock stops two threads from each creating a DAO.
    if (contentDao != null) {
      return contentDao;
    } else {
      synchronized(this) {
        if(contentDao == null) {
          contentDao = new ContentInfoDao(this);
        }
        return contentDao;
      }
    }
  }
}
