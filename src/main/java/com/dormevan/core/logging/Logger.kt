package com.dormevan.core.logging

import android.util.Log

/**
 * A library's local (logcat) logger: one line a message, at its level.
 */
interface Logger {
    fun log(level: LocalLogger.LogLevel, message: String)

    fun verbose(label: String, message: String) = log(LocalLogger.LogLevel.VERBOSE, "$label: $message")
}

/** Logs a debug line; the message is built only when it is logged. */
inline fun Logger.debug(message: () -> String) = log(LocalLogger.LogLevel.DEBUG, message())

/**
 * The logger that the libraries create with their tag (for example "Pico"); it writes to logcat.
 */
class Logger2(private val tag: String) : Logger {
    override fun log(level: LocalLogger.LogLevel, message: String) {
        val priority = when (level) {
            LocalLogger.LogLevel.VERBOSE -> Log.VERBOSE
            LocalLogger.LogLevel.DEBUG -> Log.DEBUG
            LocalLogger.LogLevel.INFO -> Log.INFO
            LocalLogger.LogLevel.WARNING -> Log.WARN
            LocalLogger.LogLevel.ERROR -> Log.ERROR
        }
        Log.println(priority, tag, message)
    }
}
