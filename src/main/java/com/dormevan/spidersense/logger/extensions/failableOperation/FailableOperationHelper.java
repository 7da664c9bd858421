package com.dormevan.spidersense.logger.extensions.failableOperation;

import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperation;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * This helper class lets you instantiate a [FailableOperation] instance through a dedicated builder
 */
public final class FailableOperationHelper {
    /**
     * Creates a [FailableOperation] instance
     *
     * @param storage the [FailableOperationStorage] for the new failable operation
     * @return the new [FailableOperation] instance
     */
    public static FailableOperation create(final Function1 logFunction, FailableOperationStorage storage) {
        // Timestamps are wall-clock seconds and each operation gets a fresh random id, so two
        // operations started in the same second still get distinct ids.
        return new FailableOperation(
            storage,
            logFunction,
            new Function0<Double>() {
                @Override
                public Double invoke() {
                    double v = System.currentTimeMillis();
                    // Milliseconds become fractional seconds, e.g. 1500 ms gives 1.5.
                    return (double)(v / ((double) 1000.0F));
                 }
            },
            new Function0<String>() {
               @Override
                public String invoke() {
                   // A new random UUID string is produced on every invoke.
                   return java.util.UUID.randomUUID().toString();
                }
            }
        );
    }
}
