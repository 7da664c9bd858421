/*
 * Builds a log message with a heading line followed by one tab-indented line per uploaded event.
 * An empty list yields only the heading and its trailing newline.
 */
package com.dormevan.pico.domain.uploader.internal

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

private class UploadedEventsLog(private val events: List<PicoNetworkEvent>) : Function0<String> {
    override fun invoke(): String {
        val eventsString = events.joinToString("\n", transform = UploadedEventFormatter)
        return "Events uploaded to the backend:\n$eventsString"
    }
}
