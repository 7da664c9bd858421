/*
 * Source of the current time, given as a Calendar or a Date.
 */
package com.brivirel.android.sessiontracker.util;

import java.util.Calendar;
import java.util.Date;

public interface Clock {
    ClockHolder Companion = ClockHolder.INSTANCE;

    Calendar getCalendar();

    Date getDate();
}
