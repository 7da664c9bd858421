/*
 * Adapts the DataStore DataMigration contract to a SharedPreferences source. The check function
 * sees only the current data and the continuation, while the migrate function also receives a
 * SharedPreferencesReader that wraps the preferences. The preferences come from a provider wrapped
 * in a Kotlin Lazy, so they are fetched once and only when migrate first needs them.
 */
package com.dormevan.storage.migration.sharedPreferences;

import android.content.SharedPreferences;

import androidx.datastore.core.DataMigration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SharedPreferencesDataMigration implements DataMigration {
    public final Function2 shouldMigrateFn;
    public final Function3 migrateFn;
    public final Lazy preferences;

    public SharedPreferencesDataMigration(Function0 preferencesProvider, Function2 shouldMigrateFn, Function3 migrateFn) {
        this.shouldMigrateFn = shouldMigrateFn;
        this.migrateFn = migrateFn;
        this.preferences = LazyKt.lazy(preferencesProvider);
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object cleanUp(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object shouldMigrate(Object currentData, Continuation continuation) {
        // The check never touches the Lazy, so when it says no migration is needed the preferences
        // provider is never invoked.
        return this.shouldMigrateFn.invoke(currentData, continuation);
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object migrate(final Object currentData, final Continuation continuation) {
        return this.migrateFn.invoke(new SharedPreferencesReader((SharedPreferences) this.preferences.getValue()), currentData, continuation);
    }
}
