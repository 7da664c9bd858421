/*
 * Carries one recorded event as its date and id strings, its parameter data and its event type,
 * all set once in the constructor and only read back through getters.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import com.brivirel.bigfoot.util.Parameters;

import org.jetbrains.annotations.NotNull;

import unnamed.wp4;

@Keep
public final class Event {

    @NotNull
    private final String date;
    @NotNull
    private final String id;
    @NotNull
    private final Parameters data;
    /**
     * Unlike the other fields, this one carries the name event_type in a wp4 annotation.
     */
    @wp4("event_type")
    @NotNull
    private final String eventType;

    public Event(@NotNull String date, @NotNull String id, @NotNull Parameters data, @NotNull String eventType) {
        this.date = date;
        this.id = id;
        this.data = data;
        this.eventType = eventType;
    }

    @NotNull
    public final Parameters getData() {
        return data;
    }

    @NotNull
    public final String getDate() {
        return date;
    }

    @NotNull
    public final String getEventType() {
        return eventType;
    }

    @NotNull
    public final String getId() {
        return id;
    }

}
