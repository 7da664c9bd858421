/*
 * Time source for the current date and for Calendar instances.
 */
package com.brivirel.android.sessiontracker.util;

import java.util.Calendar;
import java.util.Date;

public interface SessionClock {

  SessionClockHolder Companion = SessionClockHolder.INSTANCE;

  Date getCurrentDate();

  Calendar getCalendar();
}
