package com.dormevan.spidersense.logger

/**
 * The tagged event that SpiderSense logs: [DebugEvent] under the name its callers use.
 */
typealias LogEvent = DebugEvent
