package com.dormevan.spidersense.logger.extensions.failableOperation.internal

import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation

/**
 * A started operation: it ends once, by [succeed] or [fail], each logged with the start event and [info].
 */
class OperationHandle(
    val event: DebugEvent,
    val operationId: String?,
    private val operation: FailableOperation,
) {
    fun succeed(info: JsonObjectBuilder = JsonObjectBuilder()) {
        operation.logSuccess(event.copy(info = info), operationId)
    }

    fun fail(info: JsonObjectBuilder = JsonObjectBuilder()) {
        operation.logFailure(event.copy(severity = DebugEvent.Severity.ERROR, info = info), operationId)
    }
}
