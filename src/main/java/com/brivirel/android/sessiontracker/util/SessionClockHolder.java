/*
 * Holds the process-wide clock. The static block wraps a CanceledTrialActions instance in a
 * DelegatingSessionClock. The clock field is final, but its public delegate can be reassigned.
 */
package com.brivirel.android.sessiontracker.util;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;

public final class SessionClockHolder {
    public static final SessionClockHolder INSTANCE = new SessionClockHolder();
    public static final DelegatingSessionClock clock;

    static {
        CanceledTrialActions defaultClock = new CanceledTrialActions();
        DelegatingSessionClock delegatingClock = new DelegatingSessionClock();
        delegatingClock.delegate = defaultClock;
        clock = delegatingClock;
    }

}
