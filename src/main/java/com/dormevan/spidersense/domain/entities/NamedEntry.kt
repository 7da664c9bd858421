package com.dormevan.spidersense.domain.entities

/**
 * Entry for the SpiderSense configuration that applies to a category or experiment
 * Name represents the name of the relative category or experiment, [shouldSendEvent] instead
 * provide the info on what needs to be done to an event when one of the categories match.
 */
data class NamedEntry(val name: String, val shouldSendEvent: Boolean)
