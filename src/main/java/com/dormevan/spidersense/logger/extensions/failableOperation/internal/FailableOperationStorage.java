/*
 * Contract for recording an operation under an id plus key fragments and later removing it, each
 * call answering with a Result2.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation.internal;

import com.dormevan.core.functional.Result2;

import java.util.List;

public interface FailableOperationStorage {
    Result2 store(String operationId, List<String> keyFragments);
    Result2 remove(String operationId, List<String> keyFragments);
}
