/*
 * Integer resource identifiers for the day, week, month and year plural resources.
 */
package com.brivirel.android.base;

public abstract class PluralsResIds {

  public static final int day_plurals = 2131886086;
  public static final int month_plurals = 2131886106;
  public static final int week_plurals = 2131886127;
  public static final int year_plurals = 2131886128;
}
