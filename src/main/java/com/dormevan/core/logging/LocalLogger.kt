package com.dormevan.core.logging

interface LocalLogger {

    /**
     * Enum that models all the possible log levels
     *
     * @see VERBOSE
     * @see DEBUG
     * @see INFO
     * @see WARNING
     * @see ERROR
     */
    enum class LogLevel {
        /**
         * Constants run from least to most severe, so ordinal rises with severity.
         */
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }
}
