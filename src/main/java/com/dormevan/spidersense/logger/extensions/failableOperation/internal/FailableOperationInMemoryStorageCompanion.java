package com.dormevan.spidersense.logger.extensions.failableOperation.internal;

import com.dormevan.core.library.SingletonFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FailableOperationInMemoryStorageCompanion extends SingletonFactory {
    public static final FailableOperationInMemoryStorageCompanion INSTANCE = new FailableOperationInMemoryStorageCompanion();

    /**
     * Every call passes getOrCreate a factory that builds an in-memory storage around the given
     * valueProvider.
     */
    public final FailableOperationStorage getInstance(final Function0<Double> valueProvider) {
        return (FailableOperationStorage) this.getOrCreate(new Function1<Unit, FailableOperationStorage>() {
            @Override
            public FailableOperationStorage invoke(Unit obj) {
                return new FailableOperationInMemoryStorage(valueProvider);
            }
        });
    }
}
