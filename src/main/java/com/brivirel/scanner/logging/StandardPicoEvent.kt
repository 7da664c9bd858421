/*
 * Wraps a PicoEvent as an Event; equality follows the wrapped event.
 */
package com.brivirel.scanner.logging

import com.dormevan.pico.domain.entities.PicoEvent

data class StandardPicoEvent(val picoEvent: PicoEvent) : Event
