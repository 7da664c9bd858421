/*
 * Supplies the developer-or-tester flag as a no-argument function that always returns false.
 */
package com.dormevan.pico.domain.eventManager

import com.google.firebase.perf.logging.b

internal class DeveloperOrTesterFlagProvider(private val consentHelper: b) :
    () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
