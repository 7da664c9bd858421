package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.launch

/**
 * An error handler for tracking emit errors within the [SpiderSenseImpl].
 *
 * @param spiderSense The instance of the [SpiderSenseImpl].
 */
internal class EmitErrorHandler(
    private val spiderSense: SpiderSenseImpl
) : (SpiderSenseError) -> Unit {

    /**
     * Launches a new coroutine using the [SpiderSenseImpl.scope] to track the [error].
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `emitErrorHandler(error = error)` instead of
     * `emitErrorHandler.invoke(error = error)`.
     *
     * @param error The [SpiderSenseError] to track.
     */
    override operator fun invoke(error: SpiderSenseError) {
        // Tracking runs asynchronously on the scope, and trackInternalError drops a repeated
        // eventName that was reported too recently.
        spiderSense.scope.launch {
            spiderSense.trackInternalError(error)
        }
    }
}
