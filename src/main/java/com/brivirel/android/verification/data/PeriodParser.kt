package com.brivirel.android.verification.data

import android.content.Context
import com.google.crypto.tink.internal.t
import com.google.firebase.heartbeatinfo.e_2
import com.google.mlkit.vision.common.internal.c
import java.util.regex.Matcher
import kotlin.text.m_2
import org.threeten.bp.Period
import org.threeten.bp.format.DateTimeParseException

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
        val period: Period = if (m_2.n0(text)) {
            Period.volatile_
        } else {
            // Group 1 holds the optional sign; groups 2 to 5 hold the four unit amounts.
            val matcher: Matcher = Period.interface_.matcher(text)
            if (matcher.matches()) {
                var negate = 1
                if ("-" == matcher.group(1)) {
                    negate = -1
                }
                val yearGroup: String? = matcher.group(2)
                val monthGroup: String? = matcher.group(3)
                val weekGroup: String? = matcher.group(4)
                val dayGroup: String? = matcher.group(5)

                // Text that matches but has no unit amount at all is rejected.
                if (yearGroup != null || monthGroup != null || weekGroup != null || dayGroup != null) {
                    try {
                        val years = Period.for_(text, negate, yearGroup)
                        val months = Period.for_(text, negate, monthGroup)
                        val weeks = Period.for_(text, negate, weekGroup)
                        val days = Period.for_(text, negate, dayGroup)
                        val daysFromWeeks: Int = c.volatile_(weeks, 7)
                        // Int addition that fails on overflow
                        val dayCount = days + daysFromWeeks
                        // Overflow happened only when both operands share a sign and the sum's
                        // sign differs.
                        if ((days xor dayCount) < 0 && (days xor daysFromWeeks) >= 0) {
                            throw ArithmeticException("Addition overflows an int: $days + $daysFromWeeks")
                        }
                        Period.if_(years, months, dayCount)
                    } catch (ex: NumberFormatException) {
                        throw DateTimeParseException(text, "Text cannot be parsed to a Period").initCause(ex) as DateTimeParseException
                    }
                } else {
                    throw DateTimeParseException(text, "Text cannot be parsed to a Period")
                }
            } else {
                throw DateTimeParseException(text, "Text cannot be parsed to a Period")
            }
        }

        // The first field counts 365 days per unit and the second 30, so fields 1, 2, 3 give 428
        // days.
        val days = period.do_ * 365 + period.final_ * 30 + period.strictfp_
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
            return t.extends_(
                period.years,
                period.months,
                period.weeks,
                period.days
            ).filter { it.value > 0 }
                .joinToString(", ", transform = PeriodFormat(context, e_2()))
        }
    }
}
