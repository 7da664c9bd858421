/*
 * Builds the single shared DelegatingClock once, at class load, and starts it on a default
 * delegate; callers can later swap the time source by assigning the clock's public delegate field.
 */
package com.brivirel.android.sessiontracker.util;

public final class ClockHolder {
    public static final ClockHolder INSTANCE = new ClockHolder();
    public static final DelegatingClock clock;

    // Shared clock that forwards to a replaceable delegate.
    static {
        com.google.firebase.perf.logging.b defaultClock = new com.google.firebase.perf.logging.b();
        DelegatingClock delegatingClock = new DelegatingClock();
        delegatingClock.delegate = defaultClock;
        clock = delegatingClock;
    }
}
