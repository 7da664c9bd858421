/*
 * Receives an Event that one logging backend should handle.
 */
package com.brivirel.scanner.logging;

public interface EventListener {
    void onEvent(Event event);
}
