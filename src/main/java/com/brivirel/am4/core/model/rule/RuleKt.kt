@file:JvmName("RuleKt")

package com.brivirel.am4.core.model.rule

import timber.log.Timber

internal fun logRule(
    type: RuleType,
    info: String,
    campaignId: String?
) {
    // Stays empty when campaignId is null, so the log line then ends with "[info. ]".
    val campaignInfo: String = buildString {
        if (campaignId != null) {
            append("campaign: ")
            append(campaignId)
        }
    }
    Timber.tag("AppMessages4G").d(String.format("   Rule: {%s}  [%s. %s]", type, info, campaignInfo))
}

/**
 * The rule given to actions with no rule of their own and to rules of an unknown type: it never
 * holds, so such an action is never picked.
 */
fun fallbackRule(): Rule = NoRule(RuleType.NO)

/**
 * A version such as "2.68.4" as one number that orders like the version: each of the first three
 * parts takes three digits ("2.68.4" -> 2068004); missing or non-numeric parts count as 0.
 */
fun toComparableNumber(version: String): Int =
    version.split('.').take(3).let { parts -> (parts + List(3 - parts.size) { "0" }) }
        .fold(0) { acc, part -> acc * 1000 + (part.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0) }
