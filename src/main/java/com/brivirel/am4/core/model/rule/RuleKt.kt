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
