/*
 * Static entry point that passes events to the shared tracker. SESSION events that carry a
 * connection state take a start path or a finish path, and each path wraps the event in a
 * one-element list. Every other event type goes to a generic event block. Each path first copies
 * tracker into a local and does nothing while it is null, so events dispatched before tracker is
 * set are dropped.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.android.billing.abstraction.data.IState;
import com.brivirel.bigfoot.configuration.BigFootSettings;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.model.events.ConnectionEvent;
import com.brivirel.bigfoot.model.events.FinishState;
import com.brivirel.bigfoot.model.events.StartEvent;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.Collections;
import java.util.List;

public abstract class BigFootSession {

    public static BigFootSettings configuration;

    public static boolean enabled;

    public static void dispatch(BigFootEvent event) {
        // A SESSION event that is not a ConnectionEvent, or whose state is neither a StartEvent
        // nor a FinishState, is silently ignored.
        if (event.getType() == BigFootEventType.SESSION) {
            ConnectionEvent connectionEvent = event instanceof ConnectionEvent ? (ConnectionEvent) event : null;
            if (connectionEvent != null) {
                IState state = connectionEvent.state;
                if (state instanceof StartEvent) {
                    EventEntityCompanion current = tracker;
                    if (current != null) {
                        List list = Collections.singletonList(connectionEvent);
                        p_2.b(current, null, null, new BigFootSession$start$1(current, list, null), 3);
                    }
                } else if (state instanceof FinishState) {
                    EventEntityCompanion current = tracker;
                    if (current != null) {
                        List list = Collections.singletonList(connectionEvent);
                        p_2.b(current, null, null, new BigFootSession$stop$1(current, list, null), 3);
                    }
                }
            }
        } else {
            EventEntityCompanion current = tracker;
            if (current != null) {
                p_2.b(current, null, null, new BigFootSession$event$1(current, event, null), 3);
            }
        }
    }

    /**
     * Hands the tracker, when set, a mayStop block that carries no event.
     */
    public static void tryStop() {
        EventEntityCompanion current = tracker;
        if (current != null) {
            p_2.b(current, null, null, new BigFootSession$mayStop$1(current, null), 3);
        }
    }

    public static EventEntityCompanion tracker;
}
