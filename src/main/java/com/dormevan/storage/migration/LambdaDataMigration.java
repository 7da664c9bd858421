/*
 * Adapts three callbacks to DataStore's DataMigration. Both shouldMigrate and migrate first fetch
 * a source from sourceProvider, then pass it with the current data and the coroutine continuation
 * to the matching callback. cleanUp does nothing.
 */
package com.dormevan.storage.migration;

import androidx.datastore.core.DataMigration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * A data migration that can be used to migrate data from one storage system to another.
 */
public final class LambdaDataMigration<T> implements DataMigration<T> {
    public final Function0 sourceProvider;
    public final Function3 shouldMigrateAction;
    public final Function3 migrateAction;

    public LambdaDataMigration(Function0 sourceProvider, Function3 shouldMigrateAction, Function3 migrateAction) {
        this.sourceProvider = sourceProvider;
        this.shouldMigrateAction = shouldMigrateAction;
        this.migrateAction = migrateAction;
    }

    /**
     * Returns Unit at once, so nothing tied to the source is released after migration.
     */
    @Override
    public Object cleanUp(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object migrate(T currentData, Continuation<? super T> continuation) {
        // sourceProvider is called again on every migrate and shouldMigrate call. The callback's
        // result, which may be the coroutine suspension marker, is returned as it is.
        return this.migrateAction.invoke(sourceProvider.invoke(), currentData, continuation);

    }

    @Override
    public Object shouldMigrate(T currentData, Continuation<? super Boolean> continuation) {
        return this.shouldMigrateAction.invoke(sourceProvider.invoke(), currentData, continuation);
    }
}
