/*
 * Builds the Room profile database stored in the file mosaic_auth_database.db for the given
 * context.
 */
package com.brivirel.platforms.auth.data.local.database;

import android.content.Context;

import androidx.room.Room;

public final class ProfileDatabaseProvider {
   public ProfileDatabaseProvider(Context context) {
      ProfileDatabase database = Room.databaseBuilder(context, ProfileDatabase.class, "mosaic_auth_database.db").build();
   }
}
