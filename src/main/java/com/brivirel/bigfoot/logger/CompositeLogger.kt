/*
 * Passes each property and event on to every logger in a set, and the set starts out holding a
 * BigFootLogger. Before it forwards to a BaseLogger, it reads the registry entry for that logger's
 * tag and falls back to the registry's default entry.
 */
package com.brivirel.bigfoot.logger

import com.brivirel.android.AppContext
import com.brivirel.bigfoot.logger.registery.BaseLogger
import com.brivirel.bigfoot.logger.registery.LoggerRegistry
import com.brivirel.bigfoot.logger.registery.persist.PropertyStatePersistence
import com.brivirel.bigfoot.model.events.BigFootEvent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Merges different event loggers and looks up registry entries for each logger tag.
 */
internal class CompositeLogger : EventLogger {

    /**
     * A copy-on-write set lets loggers be added while a dispatch loop is iterating over a
     * snapshot.
     */
    @JvmField
    val loggers: MutableSet<EventLogger> = CopyOnWriteArraySet()
    private val registry: LoggerRegistry = LoggerRegistry()

    init {
        PropertyStatePersistence(AppContext.app)
        loggers.add(BigFootLogger())
    }

    override fun logProperty(key: String, value: Any?) {
        loggers.forEach {
            if (it is BaseLogger) {
                val helper = registry.indexes[it.tag] ?: registry.helper
            }
            it.logProperty(key, value)
        }
    }

    override fun logEvent(event: BigFootEvent) {
        loggers.forEach {
            if (it is BaseLogger) {
                val listeners = registry.handlers[it.tag] ?: registry.listeners
            }
            it.logEvent(event)
        }
    }
}
