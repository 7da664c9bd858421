package com.dormevan.spidersense.logger

/**
 * The severity of a debug event.
 */
enum class `DebugEvent$Severity`(internal val level: Int) {
    /**
     * level rises with severity, from 1 for INFO to 4 for CRITICAL.
     */
    INFO(1),
    WARNING(2),
    ERROR(3),
    CRITICAL(4)
}
