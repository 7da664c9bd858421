package com.brivirel.android.config

/**
 * A config entry that can tell whether it is complete.
 */
interface ValidConfig {
    val isValid: Boolean
}
