/*
 * Adapts enqueue to a plain (LogEvent) -> Unit callback, always enqueuing with isSpoonerEvent set
 * to false.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.logger.LogEvent

internal class FailableOperationEnqueue(private val spiderSense: SpiderSenseImpl) :
    (LogEvent) -> Unit {
    override fun invoke(logEvent: LogEvent) {
        spiderSense.enqueue(logEvent, isSpoonerEvent = false)
    }
}
