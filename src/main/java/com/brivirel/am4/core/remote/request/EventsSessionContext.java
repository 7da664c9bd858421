/*
 * Holds only a session's identifier, for requests that need the session's identity without its
 * full data.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * Special session subset that keeps session identifier.
 */
@Keep
public final class EventsSessionContext {

    @NotNull
    private final String id;

    public EventsSessionContext(@NotNull String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }

}
