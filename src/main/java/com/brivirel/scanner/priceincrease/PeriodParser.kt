package com.brivirel.scanner.priceincrease

import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Parses an [ISO 8601 durations aka formats of time periods](https://en.wikipedia.org/wiki/ISO_8601#Durations)
 *
 * Supported formats: PnYnMnWnD (i.e. only year, month, week and day designators)
 *
 * @return [Pair] of the whole period expressed in its smallest present designator & that designator's name,
 * e.g. 14 to "month" for P1Y2M, or null if the text is not a period
 *
 */
object PeriodParser {

    private val PERIOD_PATTERN: Pattern = Pattern.compile(
        "([-+]?)" +  // initial optional sign
            "P" +  // ISO8601 Duration indicator, e.g. P-7D/P7D
            // first group of is optional, identified by a "year" designator Y
            "(?:([-+]?[0-9]+)Y)?" +
            // second group is optional, identified by a "month" designator M
            "(?:([-+]?[0-9]+)M)?" +
            // third group is optional, identified by a "weeks" designator W
            "(?:([-+]?[0-9]+)W)?" +
            // fourth group is optional, identified by a "days" designator D
            "(?:([-+]?[0-9]+)D)?",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * The leading sign in group 1 is ignored, so "-P7D" gives 7 to "day".
     */
    fun parse(period: String): Pair<Int, String>? {
        val result = PERIOD_PATTERN.matcher(period)
        // matches() needs the whole string to fit, so a time part such as P1DT1H gives null.
        if (result.matches()) {
            // A bare "P" matches with no designators and returns 0 to an empty unit.
            var amount = 0
            var timeUnit = ""
            // A number too large for Int fails toIntOrNull, and that designator is skipped.
            result.group(2)?.toIntOrNull()?.let {
                amount = it
                timeUnit = "year"
            }
            result.group(3)?.toIntOrNull()?.let {
                // Years become months first: P1Y2M gives 1 * 12 + 2 = 14 months.
                amount = amount * 12 + it
                timeUnit = "month"
            }
            // converts the amount counted so far into weeks before adding them
            result.group(4)?.toIntOrNull()?.let {
                // P1M2W: 1 * 4.34 rounds to 4, plus 2 gives 6 weeks.
                amount = when (timeUnit) {
                    "year" -> (amount * 52.14).roundToInt()
                    "month" -> (amount * 4.34).roundToInt()
                    else -> 0
                } + it
                timeUnit = "week"
            }
            // converts the amount counted so far into days before adding them
            result.group(5)?.toIntOrNull()?.let {
                // P1Y3D: 365.25 rounds to 365, plus 3 gives 368 days. P2W1D gives 15.
                amount = when (timeUnit) {
                    "year" -> (amount * 365.25).roundToInt()
                    "month" -> (amount * 30.41).roundToInt()
                    "week" -> amount * 7
                    else -> 0
                } + it
                timeUnit = "day"
            }
            return Pair(amount, timeUnit)
        }
        return null
    }
}
