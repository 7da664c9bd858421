/*
 * Passes one event to every listener in the set, in the set's iteration order.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventListener;
import com.brivirel.scanner.logging.EventLogger;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

public final class CompositeEventLogger implements EventLogger {
    public final Set listeners;

    public CompositeEventLogger(Set listeners) {
        this.listeners = listeners;
    }

    public final void logEvent(Event event) {
        ArrayList results = new ArrayList<>(this.listeners.size());
        for (EventListener listener : (Iterable<EventListener>) this.listeners) {
            // Nothing catches exceptions here, so a listener that throws stops delivery to every
            // listener after it.
            listener.onEvent(event);
            results.add(Unit.INSTANCE);
        }
    }
}
