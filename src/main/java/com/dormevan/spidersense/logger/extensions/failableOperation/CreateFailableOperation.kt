/*
 * Builds a FailableOperation that records when each operation began and, when the operation ends,
 * adds the elapsed time to the end event before tracking it. Starts are kept in in-memory storage
 * under the operation id and the event's category. A begin the storage rejects, or an end with no
 * stored start, is reported to the FailureReporter. Only end and debug events reach track.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationInMemoryStorage
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailureReporter
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle

/**
 * Failable operations that report through [track]: an operation is begun, then ends in success or
 * failure; the end is tracked with the operation's duration in seconds.
 */
fun createFailableOperation(track: (DebugEvent) -> Unit, failureReporter: FailureReporter): FailableOperation =
    TrackedFailableOperation(track, failureReporter, FailableOperationInMemoryStorage(TimestampProvider))

private class TrackedFailableOperation(
    private val track: (DebugEvent) -> Unit,
    private val failureReporter: FailureReporter,
    private val storage: FailableOperationInMemoryStorage,
) : FailableOperation {
    override fun getDelegate(): FailableOperationStorage = storage

    override fun begin(event: DebugEvent, operationId: String?): OperationHandle {
        // A null id is stored under an empty string, so all id-less operations with the same
        // category share one slot. The begin event itself is never tracked.
        if (storage.store(operationId ?: "", event.category) is EitherError<*>) failureReporter.report()
        return OperationHandle(event, operationId, this)
    }

    override fun logSuccess(event: DebugEvent, operationId: String?) = end(event, operationId)

    override fun logFailure(event: DebugEvent, operationId: String?) = end(event, operationId)

    override fun logDebug(event: DebugEvent, operationId: String?) = track(event)

    private fun end(event: DebugEvent, operationId: String?) {
        // The lookup uses the same key as begin, so the end event must carry the same category
        // list that the begin event had.
        val started = storage.remove(operationId ?: "", event.category)
        if (started is EitherSuccess<*>) {
            // The duration is the current timestamp minus the stored start: an operation begun at
            // 10.0 and ended at 12.5 gets 2.5.
            event.info.putNumber(TimestampProvider() - started.value as Double, "duration")
        } else {
            failureReporter.report()
        }
        // The event is tracked whether or not a start was found; without one it simply has no
        // duration.
        track(event)
    }
}
