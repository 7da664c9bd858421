/*
 * Decorates a FailableOperation so that each event passed to begin, logFailure, logSuccess or
 * logDebug carries a fixed list of extras before it reaches the wrapped operation. The storage
 * delegate is wrapped the same way in ExtrasFailableSink, which appends the same extras to lists
 * given to store and remove. The extras and the delegate are fixed at construction.
 */
package com.dormevan.spidersense.logger.extensions;

import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle;

import java.util.List;

public final class ExtrasFailableOperation implements FailableOperation {

    public final FailableOperation operation;

    public final List extras;

    public final ExtrasFailableSink delegate;

    public ExtrasFailableOperation(FailableOperation failableOperation, List extras) {
        this.operation = failableOperation;
        this.extras = extras;
        // Built once from the wrapped operation's own delegate, so getDelegate always returns this
        // same extras-adding sink.
        this.delegate = new ExtrasFailableSink(failableOperation.getDelegate(), extras);
    }

    @Override
    public FailableOperationStorage getDelegate() {
        return this.delegate;
    }

    @Override
    public OperationHandle begin(DebugEvent event, String operationId) {
        this.operation.begin(ExtrasKt.withExtras(event, this.extras), operationId);
        // The handle holds the original event, without extras, and points back at this wrapper
        // rather than at the inner operation.
        return new OperationHandle(event, operationId, this);
    }

    @Override
    public void logFailure(DebugEvent event, String operationId) {
        this.operation.logFailure(ExtrasKt.withExtras(event, this.extras), operationId);
    }

    @Override
    public void logSuccess(DebugEvent event, String operationId) {
        this.operation.logSuccess(ExtrasKt.withExtras(event, this.extras), operationId);
    }

    @Override
    public void logDebug(DebugEvent event, String operationId) {
        this.operation.logDebug(ExtrasKt.withExtras(event, this.extras), operationId);
    }
}
