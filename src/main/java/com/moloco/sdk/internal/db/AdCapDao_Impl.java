/*
 * Stores, per placement id, two counts with their day and hour start times in an `AdCap` table
 * through Room. insertOrUpdate writes a whole row inside a transaction, and get reads back at most
 * one row for a placement id. The increment method wraps the interface's default logic in one
 * transaction. The insertion adapter built in the constructor holds the insert SQL and the
 * field-to-placeholder binding. Each method hands its work to Room's coroutine helpers with the
 * caller's Continuation, and all of them share the single RoomDatabase given to the constructor.
 */
package com.moloco.sdk.internal.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdCapDao_Impl implements AdCapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdCap> __insertionAdapterOfAdCap;

  public AdCapDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdCap = new EntityInsertionAdapter<AdCap>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write whose row conflicts on a unique or primary key replace the
        // stored row instead of failing. This is what lets insertOrUpdate serve for both new and
        // existing rows.
        return "INSERT OR REPLACE INTO `AdCap` (`placementId`,`dayAdsShown`,`dayStartUtcMillis`,`hourAdsShown`,`hourStartUtcMillis`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AdCap entity) {
        // Placeholders 1 to 5 follow the column list in createQuery. The nullable fields bind SQL
        // NULL when absent, while both counts are bound directly as numbers.
        if (entity.getPlacementId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlacementId());
        }
        statement.bindLong(2, entity.getDayAdsShown());
        if (entity.getDayStartUtcMillis() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDayStartUtcMillis());
        }
        statement.bindLong(4, entity.getHourAdsShown());
        if (entity.getHourStartUtcMillis() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getHourStartUtcMillis());
        }
      }
    };
  }

  @Override
  public Object insertOrUpdate(final AdCap adcap, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.if_(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If insert throws, the write is rolled back and the exception propagates.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdCap.insert(adcap);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String placementId, final Continuation<? super AdCap> continuation) {
    final String _sql = "SELECT * FROM adcap WHERE placementId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.goto_(1, _sql);
    int _argIndex = 1;
    // A null placementId binds NULL. Since `placementId == NULL` is never true in SQLite, the
    // query then finds no row and get yields null.
    if (placementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placementId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.do_(__db, _cancellationSignal, new Callable<AdCap>() {
      @Override
      public AdCap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPlacementId = CursorUtil.if_(_cursor, "placementId");
          final int _cursorIndexOfDayAdsShown = CursorUtil.if_(_cursor, "dayAdsShown");
          final int _cursorIndexOfDayStartUtcMillis = CursorUtil.if_(_cursor, "dayStartUtcMillis");
          final int _cursorIndexOfHourAdsShown = CursorUtil.if_(_cursor, "hourAdsShown");
          final int _cursorIndexOfHourStartUtcMillis = CursorUtil.if_(_cursor, "hourStartUtcMillis");
          final AdCap _result;
          // moveToFirst returns false on an empty result, which gives a null AdCap. Otherwise only
          // the first row is mapped, and NULL start times become null Longs.
          if (_cursor.moveToFirst()) {
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
              _tmpPlacementId = null;
            } else {
              _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final int _tmpDayAdsShown;
            // Counts are read with getInt without a null check, matching the primitive int
            // parameters of the AdCap constructor.
            _tmpDayAdsShown = _cursor.getInt(_cursorIndexOfDayAdsShown);
            final Long _tmpDayStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfDayStartUtcMillis)) {
              _tmpDayStartUtcMillis = null;
            } else {
              _tmpDayStartUtcMillis = _cursor.getLong(_cursorIndexOfDayStartUtcMillis);
            }
            final int _tmpHourAdsShown;
            _tmpHourAdsShown = _cursor.getInt(_cursorIndexOfHourAdsShown);
            final Long _tmpHourStartUtcMillis;
            if (_cursor.isNull(_cursorIndexOfHourStartUtcMillis)) {
              _tmpHourStartUtcMillis = null;
            } else {
              _tmpHourStartUtcMillis = _cursor.getLong(_cursorIndexOfHourStartUtcMillis);
            }
            _result = new AdCap(_tmpPlacementId,_tmpDayAdsShown,_tmpDayStartUtcMillis,_tmpHourAdsShown,_tmpHourStartUtcMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released on every path, including exceptions.
          // The query object is therefore used once per get call and is not reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object incrementAdShowCountAndTrySetDayHourStartTime(final String placementId, final long timeMillis,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AdCapDao.DefaultImpls.incrementAdShowCountAndTrySetDayHourStartTime(AdCapDao_Impl.this, placementId, timeMillis, __cont), continuation);
  }

  /**
   * Returns an empty list because every column bound and read above maps directly to a String, int
   * or Long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
