/*
 * Listener whose onEvent does nothing, so every event sent to it is discarded.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventListener;

public final class NoOpEventListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
    }
}
