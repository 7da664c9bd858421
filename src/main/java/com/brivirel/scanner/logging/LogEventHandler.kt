package com.brivirel.scanner.logging

/**
 * One sink of the structured event log (Pico, SpiderSense, or none); CompositeLogger hands each
 * event to every sink.
 */
interface LogEventHandler {
    fun handle(event: Event)
}
