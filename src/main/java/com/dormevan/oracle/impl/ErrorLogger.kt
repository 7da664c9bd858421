package com.dormevan.oracle.impl

import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Logs an Oracle error to SpiderSense as a tagged event.
 */
internal object ErrorLogger {
    fun log(logger: SpiderSense, tags: List<String>, severity: DebugEvent.Severity, message: String) {
        logger.setLogger(DebugEvent(category = tags, severity = severity, description = message))
    }
}
