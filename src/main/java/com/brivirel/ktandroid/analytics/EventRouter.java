/*
 * Forwards each analytics event to the trackers registered for every channel the event names.
 * Trackers are looked up by channel string in a copy of the given map, and the copy keeps the
 * map's order.
 */
package com.brivirel.ktandroid.analytics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;


public final class EventRouter implements EventTracker {

    public final Map trackers;

    public EventRouter(Map<String, ? extends Collection<? extends EventTracker>> trackers) {
        // An empty map is refused at construction, so a router always has at least one channel.
        if (!(!trackers.isEmpty())) {
            throw new IllegalArgumentException("Trackers is empty");
        }
        this.trackers = new java.util.LinkedHashMap<>(trackers);
    }

    @Override
    public final void track(AnalyticsEvent event) {
        Iterator it = ((Collection) event.getChannels()).iterator();
        while (it.hasNext()) {
            // A channel with no entry, or with a null entry, is skipped. A tracker listed under
            // two of the event's channels, or a channel the event names twice, receives the event
            // more than once.
            Collection channelTrackers = (Collection) this.trackers.get((String) it.next());
            if (channelTrackers != null) {
                Iterator trackerIt = channelTrackers.iterator();
                while (trackerIt.hasNext()) {
                    ((EventTracker) trackerIt.next()).track(event);
                }
            }
        }
    }
}
