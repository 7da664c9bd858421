/*
 * Describes one session as a read-only record of its events, its id, its ordinal number within the
 * app version and within the app, its start and end dates as strings, and its Version.
 * SessionRequest uses this type for both the current session and each finished one.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import unnamed.wp4;

@Keep
public final class Session {

    @NotNull
    private final List<Event> events;
    @NotNull
    private final String id;
    /**
     * Position of this session among sessions of the same app version, set in the wp4 annotation
     * under number_in_version.
     */
    @wp4("number_in_version")
    private final int numberInVersion;
    /**
     * Position of this session among all sessions of the app, set in the wp4 annotation under
     * number_in_app.
     */
    @wp4("number_in_app")
    private final int numberInApp;
    /**
     * Dates are kept as plain strings; nothing here parses or checks their format.
     */
    @wp4("start_date")
    @NotNull
    private final String startDate;
    @wp4("end_date")
    @NotNull
    private final String endDate;
    @NotNull
    private final Version version;

    public Session(@NotNull List<Event> events, @NotNull String id, int numberInVersion, int numberInApp, @NotNull String startDate, @NotNull String endDate, @NotNull Version version) {
        this.events = events;
        this.id = id;
        this.numberInVersion = numberInVersion;
        this.numberInApp = numberInApp;
        this.startDate = startDate;
        this.endDate = endDate;
        this.version = version;
    }

    @NotNull
    public final String getEndDate() {
        return endDate;
    }

    @NotNull
    public final List<Event> getEvents() {
        return events;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getNumberInApp() {
        return numberInApp;
    }

    public final int getNumberInVersion() {
        return numberInVersion;
    }

    @NotNull
    public final String getStartDate() {
        return startDate;
    }

    @NotNull
    public final Version getVersion() {
        return version;
    }

}
