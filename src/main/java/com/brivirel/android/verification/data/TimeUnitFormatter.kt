package com.brivirel.android.verification.data

import android.content.Context

/**
 * Writes one unit of a [Period] as text.
 */
interface TimeUnitFormatter {
    fun format(context: Context, unit: Period.TimeUnit): String
}

/**
 * The unit's quantity in its plural form, for example "2 weeks".
 */
class DefaultTimeUnitFormatter : TimeUnitFormatter {
    override fun format(context: Context, unit: Period.TimeUnit): String =
        context.resources.getQuantityString(unit.pluralRes, unit.value, unit.value)
}
