/*
 * Writes a WebUIUnrecognisedEvent's name and data into a ValueMap.
 */
package com.brivirel.scanner.logging.internal

import com.brivirel.scanner.logging.Event
import com.brivirel.scanner.logging.WebUIUnrecognisedEvent
import com.dormevan.core.serialization.ValueMap

internal class SpiderSenseLoggerDelegateLogEvent5(private val event: Event) : (ValueMap) -> Unit {
    override fun invoke(data: ValueMap) {
        event as WebUIUnrecognisedEvent
        data.putString("name", event.name)
        // Calling toString on a null data gives the string "null", so the data key is always
        // present.
        data.putString("data", event.data.toString())
    }
}
