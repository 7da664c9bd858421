/*
 * Hands out a FailableOperationStorage through SingletonFactory.getOrCreate, passing it a callback
 * that builds a FailableOperationInMemoryStorage from the caller's valueProvider.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation.internal;

import com.dormevan.core.library.SingletonFactory;

import kotlin.jvm.functions.Function0;

public final class FailableOperationInMemoryStorageCompanion extends SingletonFactory {
    public static final FailableOperationInMemoryStorageCompanion INSTANCE = new FailableOperationInMemoryStorageCompanion();

    /**
     * The valueProvider reaches the storage only through the callback given to getOrCreate, so it
     * takes effect only if that callback runs.
     */
    public final FailableOperationStorage getInstance(final Function0<Double> valueProvider) {
        return (FailableOperationStorage) this.getOrCreate(new Function0<FailableOperationStorage>() {
            @Override
            public FailableOperationStorage invoke() {
                return new FailableOperationInMemoryStorage(valueProvider);
            }
        });
    }
}
