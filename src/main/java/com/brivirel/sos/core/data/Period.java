/*
 * Expresses one calendar period as a whole number of another: countInOtherPeriod dispatches on the
 * receiver to a private table for WEEK, MONTH or YEAR, and that table switches on the target
 * period.
 */
package com.brivirel.sos.core.data;

import androidx.annotation.Keep;

@Keep
public enum Period {
    WEEK,
    MONTH,
    YEAR;

    /**
     * Returns how many of this period fit in other, rounded down to whole units. For example,
     * WEEK.countInOtherPeriod(YEAR) is 52 and MONTH.countInOtherPeriod(WEEK) is 0. A null other
     * throws NullPointerException at the helper's switch.
     */
    public final int countInOtherPeriod(Period other) {
        switch (this) {
            case WEEK:
                return weeksCountInPeriod(other);
            case MONTH:
                return monthsCountInPeriod(other);
            case YEAR:
                return yearsCountInPeriod(other);
            default:
                throw new IllegalArgumentException("doesn't support period");
        }
    }

    private int weeksCountInPeriod(Period target) {
        switch (target) {
            case WEEK:
                return 1;
            case MONTH:
                // These are fixed ratios, not calendar-exact ones: a month counts as 4 weeks and a
                // year as 52.
                return 4;
            case YEAR:
                return 52;
            default:
                throw new IllegalArgumentException("doesn't support period");
        }
    }

    private int monthsCountInPeriod(Period target) {
        switch (target) {
            case WEEK:
                return 0;
            case MONTH:
                return 1;
            case YEAR:
                return 12;
            default:
                throw new IllegalArgumentException("doesn't support period");
        }
    }

    private int yearsCountInPeriod(Period target) {
        switch (target) {
            case WEEK:
                return 0;
            case MONTH:
                return 0;
            case YEAR:
                return 1;
            default:
                throw new IllegalArgumentException("doesn't support period");
        }
    }
}
