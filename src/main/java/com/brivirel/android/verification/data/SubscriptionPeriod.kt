/*
 * Parses an ISO-8601 period string into a day total, then splits that total into year, month, week
 * and day parts for display. It also keeps whole-period totals in each unit, and the companion
 * formats the parts as localized plural text.
 */
package com.brivirel.android.verification.data

import android.content.Context
import org.threeten.bp.Period

class SubscriptionPeriod(val isoString: String?) {
    val isZero: Boolean // zero days
    val years: TimeUnitPlurals
    val months: TimeUnitPlurals
    val weeks: TimeUnitPlurals
    val days: TimeUnitPlurals

    val totalYears: TimeUnitPlurals
    val totalMonths: TimeUnitPlurals
    val totalWeeks: TimeUnitPlurals
    val totalDays: TimeUnitPlurals

    init {
        // Parse ISO
        val period = if (isoString.isNullOrBlank()) {
            Period.ZERO
        } else {
            parse(isoString)
        }

        // A year counts as 365 days and a month as 30 days
        val total = (period.years * 365 + period.months * 30 + period.days)

        isZero = total == 0
        // The total is split greedily, for example P1Y2M10D gives 435 days, which is 1 year, 2
        // months (70 / 30), 1 week and 3 days.
        val years = total / 365
        val months = total % 365 / 30
        val weeks = (total - years * 365 - months * 30) / 7
        val days = (total - years * 365 - months * 30 - weeks * 7)

        this.years = TimeUnitPlurals(years, 3)
        this.months = TimeUnitPlurals(months, 1)
        this.weeks = TimeUnitPlurals(weeks, 2)
        this.days = TimeUnitPlurals(days, 0)

        this.totalYears = TimeUnitPlurals(years, 3)
        // Totals are not reduced by larger units, so 435 days gives 14 months and 62 weeks.
        this.totalMonths = TimeUnitPlurals(total / 30, 1)
        this.totalWeeks = TimeUnitPlurals(total / 7, 2)
        this.totalDays = TimeUnitPlurals(total, 0)
    }

    private fun parse(text: String): Period {
        // Malformed text makes Period.parse throw a DateTimeParseException, which escapes the
        // constructor.
        return Period.parse(text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubscriptionPeriod

        // Equality uses only the raw string, so "P1Y" and "P12M" are not equal even though the
        // derived parts differ by only five days.
        if (isoString != other.isoString) return false

        return true
    }

    override fun hashCode(): Int {
        return isoString?.hashCode() ?: 0
    }

    companion object {

        /**
         * Parts with a zero value are skipped, so a zero period formats as an empty string.
         */
        fun format(period: SubscriptionPeriod, context: Context): String {
            return listOf(period.years, period.months, period.weeks, period.days)
                .filter { it.value > 0 }
                .joinToString(", ") { context.resources.getQuantityString(it.pluralRes, it.value, it.value) }
        }
    }
}
