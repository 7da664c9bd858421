package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.launch

/**
 * An error handler for tracking internal errors within the [SpiderSenseImpl].
 *
 * @param spiderSense The instance of the [SpiderSenseImpl].
 */
internal class TrackInternalErrorHandler(
    private val spiderSense: SpiderSenseImpl
) : (SpiderSenseError) -> Unit {

    /**
     * Launches a new coroutine using the [SpiderSenseImpl.scope] to track the [error].
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `trackInternalErrorHandler(error = error)` instead of
     * `trackInternalErrorHandler.invoke(error = error)`.
     *
     * @param error The [SpiderSenseError] to track.
     */
    override operator fun invoke(error: SpiderSenseError) {
        // Launched rather than awaited, so invoke returns at once and a non-suspending caller can
        // report errors while tracking runs later on the scope.
        spiderSense.scope.launch {
            spiderSense.trackInternalError(error)
        }
    }
}
