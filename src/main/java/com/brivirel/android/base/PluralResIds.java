/*
 * Copies the day, week, month and year plural resource ids from the app's generated R class into
 * static constants of this class.
 */
package com.brivirel.android.base;

import com.brivirel.scanner.app.R;

public abstract class PluralResIds {

    public static final int day_plurals;

    public static final int week_plurals;

    public static final int month_plurals;

    public static final int year_plurals;

    static {
        day_plurals = R.plurals.day_plurals;
        month_plurals = R.plurals.month_plurals;
        week_plurals = R.plurals.week_plurals;
        year_plurals = R.plurals.year_plurals;
    }
}
