package com.dormevan.core.coroutines.impl

/**
 * A suspending task that runs once at a time: callers arriving while it runs share its result.
 */
internal interface RepeatableTask {
    suspend fun startOrWaitForResult(): Any?
}
