package com.dormevan.monopoly.internal

import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent

/**
 * Logs [event] through SpiderSense.
 */
internal fun SpiderSense.log(event: DebugEvent) = setLogger(event)
