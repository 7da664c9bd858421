/*
 * Turns an ISO-8601 period string into a day count and splits it into year, month, week and day
 * amounts for display. The text is parsed with threetenbp and flattened to days at 365 days a year
 * and 30 a month, then divided into units. format hands each nonzero unit to a TimeUnitFormatter,
 * which can read the unit's plural resource through pluralRes, and joins the results.
 */
package com.brivirel.android.verification.data

import android.content.Context
import com.brivirel.scanner.app.R

class Period(val periodString: String?) {
    /**
     * Null or blank text gives a zero period. Any other text that is not a valid ISO-8601 period
     * makes Period.parse throw, so construction fails.
     */
    private val javaPeriod = periodString?.let {
        if (it.isBlank())
            org.threeten.bp.Period.ZERO
        else
            org.threeten.bp.Period.parse(it)
    } ?: org.threeten.bp.Period.ZERO
    private val totalDays = javaPeriod.toTotalDays()
    val isZero: Boolean = totalDays == 0

    // Split into years of 365 days, months of 30 days, weeks and remaining days
    private val years = totalDays / 365
    /**
     * For "P1Y2M10D", totalDays is 435, which gives 1 year and 70 / 30 = 2 months, leaving 10 days
     * that become 1 week and 3 days.
     */
    private val months = totalDays % 365 / 30
    private val weeks = (totalDays - years * 365 - months * 30) / 7
    private val days = (totalDays - years * 365 - months * 30) % 7
    val yearUnit = TimeUnit.YearUnit(years)
    val monthUnit = TimeUnit.MonthUnit(months)
    val weekUnit = TimeUnit.WeekUnit(weeks)
    val dayUnit = TimeUnit.DayUnit(days)

    /**
     * Each total expresses the whole day count in a single unit, so 435 days gives 1 year, 14
     * months, 62 weeks and 435 days.
     */
    val totalYearUnit = TimeUnit.YearUnit(totalDays / 365)
    val totalMonthUnit = TimeUnit.MonthUnit(totalDays / 30)
    val totalWeekUnit = TimeUnit.WeekUnit(totalDays / 7)
    val totalDayUnit = TimeUnit.DayUnit(totalDays)

    /**
     * Units whose value is zero or below are dropped, so a zero period formats to an empty string.
     */
    fun format(
        context: Context,
        separator: String = ", ",
        formatter: TimeUnitFormatter = DefaultTimeUnitFormatter()
    ): String =
        arrayOf(yearUnit, monthUnit, weekUnit, dayUnit)
            .filter { it.value > 0 }
            .joinToString(separator) { it.format(context, formatter) }

    sealed class TimeUnit(val value: Int) {
        abstract val pluralRes: Int

        class YearUnit(value: Int) : TimeUnit(value) {
            val yearPluralRes = R.plurals.year_plurals
            val yearNameRes = R.string.year
            override val pluralRes: Int
                get() = yearPluralRes
        }

        class MonthUnit(value: Int) : TimeUnit(value) {
            val monthPluralRes = R.plurals.month_plurals
            val monthNameRes = R.string.month
            override val pluralRes: Int
                get() = monthPluralRes
        }

        class WeekUnit(value: Int) : TimeUnit(value) {
            val weekPluralRes = R.plurals.week_plurals
            val weekNameRes = R.string.week
            override val pluralRes: Int
                get() = weekPluralRes
        }

        class DayUnit(value: Int) : TimeUnit(value) {
            val dayPluralRes = R.plurals.day_plurals
            val dayNameRes = R.string.day
            override val pluralRes: Int
                get() = dayPluralRes
        }

        /**
         * The unit only hands itself to the formatter, so the wording comes entirely from the
         * formatter.
         */
        fun format(context: Context, formatter: TimeUnitFormatter): String =
            formatter.format(context, this)

        companion object
    }

    companion object
}

/** Days of the period, counting a year as 365 days and a month as 30. */
private fun org.threeten.bp.Period.toTotalDays(): Int = years * 365 + months * 30 + days
