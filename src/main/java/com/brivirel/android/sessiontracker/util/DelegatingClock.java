/*
 * Clock whose answers all come from a delegate that can be replaced at runtime.
 */
package com.brivirel.android.sessiontracker.util;

import java.util.Calendar;
import java.util.Date;

public final class DelegatingClock implements Clock {
    /**
     * Must be non-null before either getter runs, or the call throws NullPointerException.
     */
    public Clock delegate;

    @Override // com.brivirel.android.sessiontracker.util.Clock
    public final Calendar getCalendar() {
        return this.delegate.getCalendar();
    }

    @Override // com.brivirel.android.sessiontracker.util.Clock
    public final Date getDate() {
        return this.delegate.getDate();
    }
}
