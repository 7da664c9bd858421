package com.brivirel.scanner.documents.db

import kotlinx.coroutines.CompletableDeferred

/**
 * One queued block of BoxStoreWrapper.callInTransaction and the deferred its caller awaits.
 */
class TransactionTask<T>(private val block: suspend () -> T, private val result: CompletableDeferred<T>) {

    suspend fun execute() {
        try {
            result.complete(block())
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }
}
