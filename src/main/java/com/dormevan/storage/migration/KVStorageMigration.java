/*
 * Builds a SharedPreferencesMigration that reads from the context's storage preferences, passing
 * the caller's decide and migrate callbacks through unchanged.
 */
package com.dormevan.storage.migration;

import android.content.Context;

import com.dormevan.storage.migration.sharedPreferences.SharedPreferencesMigration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public abstract class KVStorageMigration {
    public static SharedPreferencesMigration build(final Context context, Function2 shouldMigrateAction,
                                                   Function3 migrateAction) {
        // The preferences are wrapped in a Function0, so getStoragePreferences runs only when the
        // migration invokes that provider, not during build.
        return new SharedPreferencesMigration(new Function0<androidx.datastore.migrations.SharedPreferencesView>() {
            @Override
            public androidx.datastore.migrations.SharedPreferencesView invoke() {
                return ContextExtensions.getStoragePreferences(context);
            }
        },
                shouldMigrateAction,
                migrateAction
        );
    }

}
