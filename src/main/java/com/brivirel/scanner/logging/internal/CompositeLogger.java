/*
 * Fans each event out to every handler in the injected set, in the set's iteration order. An empty
 * set drops the event.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventLogger;
import com.brivirel.scanner.logging.LogEventHandler;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

public final class CompositeLogger implements EventLogger {

    public final Set sinks;

    public CompositeLogger(Set set) {
        this.sinks = set;
    }

    public final void log(Event event) {
        Iterable iterable = (Iterable) this.sinks;
        ArrayList collection = new ArrayList<>(iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : 10);
        // A handler that throws stops delivery to the remaining handlers, because nothing is
        // caught here.
        for (LogEventHandler logEventHandler : (Iterable<LogEventHandler>) iterable) {
            logEventHandler.handle(event);
            collection.add(Unit.INSTANCE);
        }
    }
}
