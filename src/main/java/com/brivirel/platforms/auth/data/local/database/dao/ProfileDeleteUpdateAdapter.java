package com.brivirel.platforms.auth.data.local.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.callbacks.ConsentUtils;

/**
 * Room adapter for the profile table; one class serves both the delete and the update statement,
 * chosen by switching_field.
 */
public final class ProfileDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {

  // 0 selects the delete statement, any other value the update statement.
  public final int switching_field;

  public ProfileDeleteUpdateAdapter(RoomDatabase __db, int n) {
    super(__db);
    this.switching_field = n;
  }

  @Override
  public final String createQuery() {
    switch (this.switching_field) {
      case 0:
        return "DELETE FROM `profile` WHERE `id` = ?";
      default:
        return "UPDATE OR ABORT `profile` SET `paymentCustomerId` = ?,`id` = ? WHERE `id` = ?";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    int n = this.switching_field;
    switch (n) {
      case 0: {
        ConsentUtils.rejectNonNull(entity);
        switch (n) {
          case 0:
            throw null;
          default:
            throw null;
        }
      }
      default: {
        ConsentUtils.rejectNonNull(entity);
        switch (n) {
          case 0:
            throw null;
        }
        throw null;
      }
    }
  }
}
