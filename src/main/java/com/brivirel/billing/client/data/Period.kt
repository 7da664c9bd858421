/*
 * Lists the billing periods and counts how many whole units of one period fit into another, using
 * fixed values of 4 weeks per month and 52 weeks per year.
 */
package com.brivirel.billing.client.data

import androidx.annotation.Keep

@Keep
enum class Period {
    WEEK,
    MONTH,
    YEAR;

    private fun weeksCountInPeriod(other: Period) = when (other) {
        WEEK -> 1
        MONTH -> 4
        YEAR -> 52
    }

    private fun monthsCountInPeriod(other: Period) = when (other) {
        WEEK -> 0
        MONTH -> 1
        YEAR -> 12
    }

    private fun yearsCountInPeriod(other: Period) = when (other) {
        WEEK -> 0
        MONTH -> 0
        YEAR -> 1
    }

    /**
     * The receiver picks the unit and the argument picks the span, so
     * MONTH.countInOtherPeriod(YEAR) is 12 and WEEK.countInOtherPeriod(MONTH) is 4; a larger unit
     * inside a smaller span, such as YEAR in MONTH, gives 0.
     */
    fun countInOtherPeriod(other: Period): Int = when (this) {
        WEEK -> weeksCountInPeriod(other)
        MONTH -> monthsCountInPeriod(other)
        YEAR -> yearsCountInPeriod(other)
    }
}
