/*
 * Event carrying a web UI event name and optional string data.
 */
package com.brivirel.scanner.logging

data class WebUIUnrecognisedEvent(
    val name: String,
    val data: String?
) : Event
