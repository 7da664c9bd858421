/*
 * Declares a Room database storing purchase records and next-time-to-check records, with type
 * converters for fields such as validation status, dates, lists and in-app purpose. Callers reach
 * each table through its DAO getter.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter;

import unnamed.ConstructorMarker;
import unnamed.DateConverter;
import unnamed.ListConverter;
import unnamed.NextTimeToCheckDao;
import unnamed.NextTimeToCheckDbo;
import unnamed.PurchaseDao;
import unnamed.PurchaseDataDbo;
import unnamed.ValidationStatusConverter;

/**
 * Room checks stored schemas against this version, so changing either entity requires raising it.
 */
@Database(
    entities = {PurchaseDataDbo.class, NextTimeToCheckDbo.class},
    version = 4
)
@TypeConverters({ValidationStatusConverter.class, DateConverter.class, ListConverter.class,
    InAppPurposeConverter.class})
public abstract class TransactionManagerDatabase extends RoomDatabase {

  public static final Companion companion = new Companion(null);

  // Room generates the implementations of these abstract DAO getters.
  public abstract NextTimeToCheckDao getNextTimeToCheckDao();

  public abstract PurchaseDao getPurchaseDao();

  public static final class Companion {

    public Companion() {
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the no-argument one.
     */
    public Companion(ConstructorMarker constructorMarker) {
      this();
    }
  }
}
