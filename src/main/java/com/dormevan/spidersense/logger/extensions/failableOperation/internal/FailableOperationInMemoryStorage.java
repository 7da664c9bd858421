package com.dormevan.spidersense.logger.extensions.failableOperation.internal;

import com.dormevan.core.functional.EitherError;
import com.dormevan.core.functional.EitherSuccess;
import com.dormevan.core.functional.Result2;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Needed to register when an operation, identified by an operationId and a list of key fragments, started so that later we can know how long
 * it took for this operation to be completed.
 *
 * To do so, we use that infamous singleton that all of us have come to love :)
 *
 * @property valueProvider a callback that gets called whenever an operation is stored. It returns the value that should be associated to the key for that operation
 */
public final class FailableOperationInMemoryStorage implements FailableOperationStorage {
    /**
     * Error values carried inside EitherError results; each kind is a single shared instance.
     */
    public abstract static class StorageError {
        public static final class OperationAlreadyExists extends StorageError {
            public static final OperationAlreadyExists INSTANCE = new OperationAlreadyExists();
        }

        public static final class OperationNotFound extends StorageError {
            public static final OperationNotFound INSTANCE = new OperationNotFound();
        }
    }

    /**
     * Invoked once per store call while the lock is held, so it should return quickly and must not
     * reach back into this storage.
     */
    public final Function0<Double> valueProvider;
    public final LinkedHashMap<OperationIdentifier, Double> entries;
    /**
     * Every read and write of entries in this class happens while holding this lock, because
     * LinkedHashMap is not thread-safe on its own.
     */
    public final Object lock;

    /**
     * Needed to register when an operation, identified by an operationId and a list of key fragments, started so that later we can know how long
     * it took for this operation to be completed.
     *
     * To do so, we use that infamous singleton that all of us have come to love :)
     *
     * @property valueProvider a callback that gets called whenever an operation is stored. It returns the value that should be associated to the key for that operation
     */
    public FailableOperationInMemoryStorage(Function0<Double> valueProvider) {
        this.valueProvider = valueProvider;
        this.entries = new LinkedHashMap<>();
        this.lock = new Object();
    }

    @Override
    public Result2 store(final String operationId, final List<String> keyFragments) {
        Object lock = this.lock;
        Result2 result;
        synchronized (lock) {
            OperationIdentifier key = new OperationIdentifier(keyFragments, operationId);
            Double currentValue = entries.get(key);
            // The new value is written only for a new key, so storing an existing key
            // keeps its start value and reports OperationAlreadyExists.

            // A stored null value reads the same as a missing key here.
            if (currentValue != null) {
                result = new EitherError(StorageError.OperationAlreadyExists.INSTANCE);
            } else {
                entries.put(key, valueProvider.invoke());
                result = new EitherSuccess(Unit.INSTANCE);
            }
        }
        return result;
    }

    @Override
    public Result2 remove(String operationId, List<String> keyFragments) {
        Object lock = this.lock;
        Result2 result;
        synchronized (lock) {
            OperationIdentifier key = new OperationIdentifier(keyFragments, operationId);
            // Looking up and removing under the same lock means two concurrent removes cannot both
            // succeed for one key.
            Double currentValue = entries.get(key);
            if (currentValue == null) {
                result = new EitherError(StorageError.OperationNotFound.INSTANCE);
            } else {
                entries.remove(key);
                // On success the caller gets back the value recorded at store time.
                result = new EitherSuccess(currentValue);
            }
        }
        return result;
    }
}
