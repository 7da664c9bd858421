/*
 * Lets tests observe BigFoot events by reaching through reflection into the composite logger's
 * private set and adding a temporary logger that exists only while the block runs.
 */
package com.brivirel.scanner

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.CompositeLogger
import com.brivirel.bigfoot.logger.EventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import java.util.concurrent.CopyOnWriteArrayList

/** Runs [block] with the BigFoot events tracked meanwhile: a recorder beside BigFoot's own loggers, removed after. */
fun <T> recordBigFootEvents(block: (received: List<BigFootEvent>) -> T): T {
    // A copy-on-write list lets events logged on other threads be appended while the block
    // iterates it.
    val received = CopyOnWriteArrayList<BigFootEvent>()
    @Suppress("UNCHECKED_CAST")
    val loggers = CompositeLogger::class.java.getDeclaredField("loggers").apply { isAccessible = true }
        .get(BigFoot.logger) as MutableSet<EventLogger>
    val recorder = object : EventLogger {
        override fun logEvent(bigFootEvent: BigFootEvent) { received.add(bigFootEvent) }
        override fun logProperty(str: String, obj: Any?) {}
    }
    loggers.add(recorder)
    try {
        return block(received)
    } finally {
        // Removing the recorder in finally keeps it out of later tests even when the block throws.
        loggers.remove(recorder)
    }
}
