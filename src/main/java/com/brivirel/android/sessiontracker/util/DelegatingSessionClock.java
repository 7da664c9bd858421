/*
 * SessionClock that forwards both of its calls to a replaceable delegate.
 */
package com.brivirel.android.sessiontracker.util;

import java.util.Calendar;
import java.util.Date;

public final class DelegatingSessionClock implements SessionClock {

  /**
   * Must be assigned before either method is called, or that call throws NullPointerException.
   */
  public SessionClock delegate;

  public DelegatingSessionClock() {
  }

  @Override
  public final Date getCurrentDate() {
    return delegate.getCurrentDate();
  }

  @Override
  public final Calendar getCalendar() {
    return delegate.getCalendar();
  }
}
