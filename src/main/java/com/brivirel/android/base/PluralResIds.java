package com.brivirel.android.base;

public abstract class PluralResIds {

    public static final int day_plurals;

    public static final int week_plurals;

    public static final int month_plurals;

    public static final int year_plurals;

    static {
        day_plurals = 2131886086;
        month_plurals = 2131886104;
        week_plurals = 2131886123;
        year_plurals = 2131886124;
    }
}
