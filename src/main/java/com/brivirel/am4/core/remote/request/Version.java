/*
 * Holds an app version's number and date, both kept as the plain strings passed to the
 * constructor.
 */
package com.brivirel.am4.core.remote.request;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class Version {

    @NotNull
    private final String date;
    @NotNull
    private final String number;

    public Version(@NotNull String date, @NotNull String number) {
        this.date = date;
        this.number = number;
    }

    @NotNull
    public final String getDate() {
        return date;
    }

    @NotNull
    public final String getNumber() {
        return number;
    }

}
