/*
 * Groups the events sent for one session with that session's identifier context. Both references
 * are kept exactly as passed in and returned by the getters unchanged.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Request carrying the events of a session
 */
@Keep
public final class EventsRequest {

    @NotNull
    private final EventsSessionContext session;
    @NotNull
    private final List<Event> events;

    public EventsRequest(@NotNull EventsSessionContext session, @NotNull List<Event> events) {
        this.session = session;
        this.events = events;
    }

    @NotNull
    public final List<Event> getEvents() {
        return events;
    }

    @NotNull
    public final EventsSessionContext getSession() {
        return session;
    }

}
