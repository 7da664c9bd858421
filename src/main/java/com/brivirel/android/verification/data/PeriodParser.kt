package com.brivirel.android.verification.data

import android.content.Context
import org.threeten.bp.Period

class PeriodParser(val text: String?) {
    val isZero: Boolean
    val years: TimeUnitPlurals
    val months: TimeUnitPlurals
    val weeks: TimeUnitPlurals
    val days: TimeUnitPlurals
    val totalDays: TimeUnitPlurals

    /**
     * Equality and hash use only the raw text, so differently written texts never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PeriodParser

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    init {
        // Null or blank text is a zero period; other text is parsed as ISO-8601 (PnYnMnWnD), which
        // throws DateTimeParseException when it does not match or names no unit at all.
        val period: Period = if (text.isNullOrBlank()) Period.ZERO else Period.parse(text)

        // The first field counts 365 days per unit and the second 30, so fields 1, 2, 3 give 428
        // days.
        val days = period.years * 365 + period.months * 30 + period.days
        isZero = days == 0

        // Splits the total greedily. For example, 380 days gives 1, 0, 2 weeks and 1 day. Integer
        // division truncates toward zero, so negative totals give negative parts.
        val y = days / 365
        val m = days % 365 / 30
        val d = days - y * 365 - m * 30
        val w = d / 7
        val dd = d % 7

        years = TimeUnitPlurals(y, 3)
        months = TimeUnitPlurals(m, 1)
        weeks = TimeUnitPlurals(w, 2)
        this.days = TimeUnitPlurals(dd, 0)

        val totalM = days / 30
        val totalW = days / 7
        totalDays =
            TimeUnitPlurals(days, 0)
    }

    companion object {
        /**
         * Only units above zero are joined with ", ", so a zero or negative period formats as an
         * empty string.
         */
        fun format(period: PeriodParser, context: Context?): String {
            return listOf(
                period.years,
                period.months,
                period.weeks,
                period.days
            ).filter { it.value > 0 }
                .joinToString(", ", transform = PeriodFormat(context))
        }
    }
}

/** One unit of a parsed period in its plural form, for example "2 weeks"; empty without a context. */
private class PeriodFormat(private val context: Context?) : (TimeUnitPlurals) -> CharSequence {
    override fun invoke(unit: TimeUnitPlurals): CharSequence =
        context?.resources?.getQuantityString(unit.pluralRes, unit.value, unit.value) ?: ""
}
