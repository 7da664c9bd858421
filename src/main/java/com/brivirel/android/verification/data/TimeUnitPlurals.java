/*
 * Pairs a quantity with the plural resource id for its time unit. The id is chosen once in the
 * constructor from an integer unit code and never changes afterwards.
 */
package com.brivirel.android.verification.data;

import com.brivirel.android.base.PluralResIds;

public final class TimeUnitPlurals extends QuantityHolder {

    public final int pluralRes;

    // Unit codes: 1 month, 2 week, 3 year, anything else day.
    public TimeUnitPlurals(int value, int timeUnit) {
        super(value);
        switch (timeUnit) {
            case 1:
                pluralRes = PluralResIds.month_plurals;
                break;
            case 2:
                pluralRes = PluralResIds.week_plurals;
                break;
            case 3:
                pluralRes = PluralResIds.year_plurals;
                break;
            // Unknown codes, including 0 and negatives, fall back to days, so pluralRes is always
            // assigned.
            default:
                pluralRes = PluralResIds.day_plurals;
                break;
        }
    }
}
