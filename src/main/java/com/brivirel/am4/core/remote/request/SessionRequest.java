/*
 * Bundles the current session, the user's properties and the sessions already finished. The
 * current session may be null, while the properties and the finished list are required. The three
 * values are stored as passed and returned by the getters without copying.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import com.brivirel.bigfoot.util.Parameters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import unnamed.wp4;

/**
 * Session request with user properties and finished sessions
 */
@Keep
public final class SessionRequest {

    /**
     * Nullable, and the getter returns it as is, so callers must handle a request with no current
     * session.
     */
    @Nullable
    private final Session session;
    @wp4("user_properties")
    @NotNull
    private final Parameters userProperties;
    @wp4("finished_sessions")
    @NotNull
    private final List<Session> finishedSessions;

    public SessionRequest(@Nullable Session session, @NotNull Parameters userProperties, @NotNull List<Session> finishedSessions) {
        this.session = session;
        this.userProperties = userProperties;
        this.finishedSessions = finishedSessions;
    }

    @NotNull
    public final List<Session> getFinishedSessions() {
        return finishedSessions;
    }

    @Nullable
    public final Session getSession() {
        return session;
    }

    @NotNull
    public final Parameters getUserProperties() {
        return userProperties;
    }

}
