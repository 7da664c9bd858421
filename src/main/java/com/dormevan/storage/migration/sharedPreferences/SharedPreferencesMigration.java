/*
 * Adapts a preferences-based migration to the DataStore DataMigration contract. The decision and
 * the work are delegated to the supplied functions. The SharedPreferences they need come from the
 * initializer lazily, on the first migrate call, so shouldMigrate never opens them.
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

public final class SharedPreferencesMigration implements DataMigration {
    public final Function3 migrateAction;
    public final Function2 shouldMigrateAction;
    public final Lazy sharedPreferences;

    public SharedPreferencesMigration(Function0 initializer, Function2 shouldMigrateAction, Function3 migrateAction) {
        this.shouldMigrateAction = shouldMigrateAction;
        this.migrateAction = migrateAction;
        this.sharedPreferences = LazyKt.lazy(initializer);
    }

    @Override
    public final Object migrate(Object obj, Continuation continuation) {
        // Each call wraps the same cached SharedPreferences in a new VendorItemHolder, which
        // migrateAction receives ahead of the current data.
        VendorItemHolder vendorItemHolder = new VendorItemHolder((SharedPreferences) this.sharedPreferences.getValue());
        return this.migrateAction.invoke(vendorItemHolder, obj, continuation);
    }

    @Override
    public final Object shouldMigrate(Object obj, Continuation continuation) {
        return this.shouldMigrateAction.invoke(obj, continuation);
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object cleanUp(Continuation continuation) {
        // Returns Unit at once without touching the preferences.
        return Unit.INSTANCE;
    }
}
