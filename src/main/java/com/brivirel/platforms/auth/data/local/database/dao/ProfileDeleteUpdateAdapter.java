package com.brivirel.platforms.auth.data.local.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.callbacks.ConsentUtils;

/**
 * Room adapter for the profile table; one class serves both the delete and the update statement,
 * chosen by mode.
 */
public final class ProfileDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {

  // 0 selects the delete statement, any other value the update statement.
  public final int mode;

  public ProfileDeleteUpdateAdapter(RoomDatabase database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
    switch (this.mode) {
      case 0:
        return "DELETE FROM `profile` WHERE `id` = ?";
      default:
        return "UPDATE OR ABORT `profile` SET `paymentCustomerId` = ?,`id` = ? WHERE `id` = ?";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    int mode = this.mode;
    switch (mode) {
      case 0: {
        ConsentUtils.rejectNonNull(entity);
        switch (mode) {
          case 0:
            throw null;
          default:
            throw null;
        }
      }
      default: {
        ConsentUtils.rejectNonNull(entity);
        switch (mode) {
          case 0:
            throw null;
        }
        throw null;
      }
    }
  }
}
