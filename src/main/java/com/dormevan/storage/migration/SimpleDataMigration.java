/*
 * Adapts three Kotlin function objects to the DataStore DataMigration contract. Each shouldMigrate
 * or migrate call first invokes the provider, then hands its result, the current data and the
 * continuation to the matching function, and returns that function's result as is. cleanUp does
 * nothing.
 */
package com.dormevan.storage.migration;

import androidx.datastore.core.DataMigration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SimpleDataMigration implements DataMigration {
    public final Function0 provider;
    public final Function3 shouldMigrateFn;
    public final Function3 migrateFn;

    public SimpleDataMigration(Function0 provider, Function3 shouldMigrateFn, Function3 migrateFn) {
        this.provider = provider;
        this.shouldMigrateFn = shouldMigrateFn;
        this.migrateFn = migrateFn;
    }

    @Override
    public final Object cleanUp(final Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object shouldMigrate(final Object currentData, final Continuation continuation) {
        // The provider is called again on every check and every migration, and nothing is cached
        // between calls.
        final Object invoke = this.provider.invoke();
        return this.shouldMigrateFn.invoke(invoke, currentData, continuation);
    }

    @Override
    public final Object migrate(final Object currentData, final Continuation continuation) {
        final Object invoke = this.provider.invoke();
        return this.migrateFn.invoke(invoke, currentData, continuation);
    }
}
