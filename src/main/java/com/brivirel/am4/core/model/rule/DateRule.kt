/*
 * Checks the current device time against a configured date. compare parses the date with
 * parseConfigDate, logs the current time and returns how now orders against the target. A date
 * that cannot be parsed throws and stops rule processing.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.core.local.parseConfigDate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

@Keep
class DateRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val date: String
) : ComparationRule() {
    private fun current() = Date()

    override fun compare(context: RuleContext): Int {
        // Parses the configured date string; null means the format was not recognised
        val date = parseConfigDate(this.date)
        date?.let {
            val ret = current()
            logRule(type, "actual: "
                    + SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(ret) +
                    ", required: ${this.date}" +
                    ", comparation: $comparation",
                context.campaign?.id
            )
            // The result is positive when now is later than the configured date, so GREATER passes
            // once that date has gone by.
            return ret.time.compareTo(it.time)
        }
        Timber.tag("AppMessages4G")
        Timber.d("Invalid date format: ${this.date}. Rules processing interrupted")
        throw IllegalArgumentException("Invalid date format: ${this.date}. Rules processing interrupted")
    }
}
