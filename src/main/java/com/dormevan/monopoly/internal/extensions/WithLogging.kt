package com.dormevan.monopoly.internal.extensions

import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Logs [event], then runs [block] and returns its result.
 */
internal inline fun <T> SpiderSense.withLogging(event: DebugEvent, block: () -> T): T {
    setLogger(event)
    return block()
}
