/*
 * Builds a SharedPreferencesDataMigration whose preferences come from a KVStorageMigration$build$2
 * made over the given context, and passes the caller's check and migrate functions through
 * unchanged.
 */
package com.dormevan.storage.migration;

import android.content.Context;

import com.dormevan.storage.migration.sharedPreferences.SharedPreferencesDataMigration;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class SharedPreferencesMigrationFactory {
    public static SharedPreferencesDataMigration create(Context context, Function2 shouldMigrateFn, Function3 migrateFn) {
        return new SharedPreferencesDataMigration(new KVStorageMigration$build$2(context), shouldMigrateFn, migrateFn);
    }
}
