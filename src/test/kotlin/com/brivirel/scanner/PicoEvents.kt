/*
 * Records the PicoEvents that the app's CompositeLogger hands to its sinks while a block runs. It
 * adds a temporary LogEventHandler to the logger's sink set and removes it in finally, even if the
 * block throws.
 */
package com.brivirel.scanner

import com.brivirel.scanner.logging.Event
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.LogEventHandler
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.pico.domain.entities.PicoEvent
import org.koin.core.context.GlobalContext
import java.util.concurrent.CopyOnWriteArrayList

/** Runs [block] with the Pico events that the app's logger handled meanwhile: a sink beside its own, removed after. */
fun <T> recordPicoEvents(block: (received: List<PicoEvent>) -> T): T {
    // A copy-on-write list lets the block read the events while handle keeps appending to it.
    val received = CopyOnWriteArrayList<PicoEvent>()
    @Suppress("UNCHECKED_CAST")
    val sinks = (GlobalContext.get().get<EventLogger>() as CompositeLogger).sinks as MutableSet<LogEventHandler>
    val recorder = object : LogEventHandler {
        // Only StandardPicoEvent wrappers are kept; every other event is ignored.
        override fun handle(event: Event) { if (event is StandardPicoEvent) received += event.picoEvent }
    }
    sinks += recorder
    try {
        return block(received)
    } finally {
        sinks -= recorder
    }
}
