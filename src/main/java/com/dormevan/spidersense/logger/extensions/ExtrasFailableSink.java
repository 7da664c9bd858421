/*
 * Wraps a FailableOperationStorage and appends its own extras to the list given to store and
 * remove before forwarding. The inner result is returned unchanged.
 */
package com.dormevan.spidersense.logger.extensions;

import com.dormevan.core.functional.Result2;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ExtrasFailableSink implements FailableOperationStorage {

    public final FailableOperationStorage sink;

    public final List extras;

    public ExtrasFailableSink(FailableOperationStorage failableOperationStorage, List extras) {
        this.sink = failableOperationStorage;
        this.extras = extras;
    }

    @Override
    public Result2 remove(String operationId, List extras) {
        // The caller's extras come first and this sink's follow. For caller [a] and own [b], the
        // inner storage sees [a, b]. plus builds a new list, so neither input list is modified.
        return this.sink.remove(operationId, CollectionsKt.plus((java.util.Collection) extras, (Iterable) this.extras));
    }

    @Override
    public Result2 store(String operationId, List extras) {
        // Same ordering as remove, so stored and removed entries receive identical extra lists for
        // the same caller input.
        return this.sink.store(operationId, CollectionsKt.plus((java.util.Collection) extras, (Iterable) this.extras));
    }
}
