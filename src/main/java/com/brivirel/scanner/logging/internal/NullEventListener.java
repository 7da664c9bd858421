/*
 * Listener with an empty onEvent, so events delivered to it are simply dropped.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventListener;

public final class NullEventListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
    }
}
