/*
 * Discards every event it receives, for places where a handler is required but nothing should be
 * recorded.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.LogEventHandler;

public final class NoOpLogger implements LogEventHandler {

    @Override
    public final void handle(Event event) {
    }
}
