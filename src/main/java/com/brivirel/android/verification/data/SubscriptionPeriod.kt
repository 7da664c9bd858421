package com.brivirel.android.verification.data

import android.content.Context
import org.threeten.bp.Period

class SubscriptionPeriod(val isoString: String?) {
    val isZero: Boolean // zero days
    val years: PeriodComponent
    val months: PeriodComponent
    val weeks: PeriodComponent
    val days: PeriodComponent

    val totalYears: PeriodComponent
    val totalMonths: PeriodComponent
    val totalWeeks: PeriodComponent
    val totalDays: PeriodComponent

    /**
     * Null or blank text yields a zero period; malformed text makes Period.parse throw.
     */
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
        // For 435 days: years 1, months 70 / 30 = 2, weeks 10 / 7 = 1, days 3.
        val years = total / 365
        val months = total % 365 / 30
        val weeks = (total - years * 365 - months * 30) / 7
        val days = (total - years * 365 - months * 30 - weeks * 7)

        this.years = PeriodComponent(years, 3)
        this.months = PeriodComponent(months, 1)
        this.weeks = PeriodComponent(weeks, 2)
        this.days = PeriodComponent(days, 0)

        this.totalYears = PeriodComponent(years, 3)
        // Totals are not remainders: 435 days gives 14 months and 62 weeks.
        this.totalMonths = PeriodComponent(total / 30, 1)
        this.totalWeeks = PeriodComponent(total / 7, 2)
        this.totalDays = PeriodComponent(total, 0)
    }

    private fun parse(text: String): Period {
        return Period.parse(text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubscriptionPeriod

        // Equality uses only the raw text, so "P1W" and "P7D" differ despite equal totals.
        if (isoString != other.isoString) return false

        return true
    }

    override fun hashCode(): Int {
        return isoString?.hashCode() ?: 0
    }

    companion object {

        fun format(period: SubscriptionPeriod, context: Context): String {
            val formatter = com.google.firebase.perf.logging.b()
            // Zero components are skipped, so a zero period formats as an empty string.
            return listOf(period.years, period.months, period.weeks, period.days)
                .filter { it.value > 0 }
                .joinToString(", ") { it.format(context, formatter) }
        }
    }
}
