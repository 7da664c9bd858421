package com.dormevan.spidersense.logger.extensions.failableOperation;

import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle;

/**
 * An operation that is started, then ends in success or failure; each step is logged as an event. The
 * started operations are kept in the storage of getDelegate until they end.
 */
public interface FailableOperation {
    FailableOperationStorage getDelegate();

    OperationHandle begin(DebugEvent event, String operationId);

    void logFailure(DebugEvent event, String operationId);

    void logSuccess(DebugEvent event, String operationId);

    void logDebug(DebugEvent event, String operationId);
}
