/*
 * Function object that returns a new Date for the current time on each call.
 */
package com.dormevan.pico.domain.sessionManager

import java.util.Date

internal object CurrentDateProvider: (() -> Date) {
    override fun invoke(): Date = Date()
}
