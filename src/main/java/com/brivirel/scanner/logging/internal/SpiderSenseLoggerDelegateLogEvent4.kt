/*
 * Copies a WebUIPaywallError's info, URL and error code into a ValueMap, storing the URL and code
 * as strings.
 */
package com.brivirel.scanner.logging.internal

import com.brivirel.scanner.logging.Event
import com.brivirel.scanner.logging.WebUIPaywallError
import com.dormevan.core.serialization.ValueMap

internal class SpiderSenseLoggerDelegateLogEvent4(private val event: Event) : (ValueMap) -> Unit {
    override fun invoke(data: ValueMap) {
        // The cast throws ClassCastException if the wrapped event is of another type.
        event as WebUIPaywallError
        data.putObject("info", event.error.info)
        data.putString("url", event.error.url.toString())
        data.putString("errorCode", event.error.code.toString())
    }
}
