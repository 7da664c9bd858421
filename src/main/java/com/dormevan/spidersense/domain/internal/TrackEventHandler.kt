package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.logger.DebugEvent

/**
 * A debug event handler for tracking debug events within the [SpiderSenseImpl].
 *
 * @param spiderSense The instance of the [SpiderSenseImpl].
 */
internal class TrackEventHandler(
    private val spiderSense: SpiderSenseImpl
) : (DebugEvent) -> Unit {

    /**
     * Tracks the [debugEvent] through [SpiderSenseImpl.trackEvent] as a non-meta event.
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `trackEventHandler(debugEvent = debugEvent)` instead of
     * `trackEventHandler.invoke(debugEvent = debugEvent)`.
     *
     * @param debugEvent The [DebugEvent] to track.
     */
    override operator fun invoke(debugEvent: DebugEvent) {
        // Passed as non-meta (false), unlike trackInternalError, which passes true for its
        // spidersense_meta events.
        spiderSense.trackEvent(debugEvent, false)
    }
}
