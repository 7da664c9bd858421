package com.dormevan.spidersense.logger.extensions

import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent

/**
 * The event with the [extras] put in front of its categories, as [ExtrasLogger] forwards it.
 */
fun withExtras(event: DebugEvent, extras: List<String>): DebugEvent =
    event.copy(category = extras + event.category)

/**
 * A logger that puts [tag] in front of the categories of every event it forwards to [spiderSense].
 */
fun tagged(spiderSense: SpiderSense, tag: String): ExtrasLogger = ExtrasLogger(spiderSense, listOf(tag))

/**
 * A logger that files every event under [category] (put in front of its categories).
 */
fun SpiderSense.categorized(category: String): SpiderSense = tagged(this, category)
