/*
 * Summarizes a response by counting and listing the top-level key names of its parsed settings
 * JSON, with a fixed message when none are obtained.
 */
package com.dormevan.oracle.impl

import com.dormevan.core.functional.orNull
import com.dormevan.oracle.OracleSettingsParser
import com.dormevan.oracle.models.OracleResponse
import org.json.JSONObject

/**
 * Returns a summary of the settings from the [OracleResponse].
 */
private class ResponseSettingsSummary(
    private val response: OracleResponse,
) : () -> String {
    override fun invoke(): String {
        val responseSettings = OracleSettingsParser
            .parseSettings(response)
            .orNull()
            ?.let { settings -> JSONObject(settings).keys().asSequence().toList() }

        // Only a null list picks the fallback; an empty key list still gives "0 settings from
        // Oracle response: \t[]".
        val summary = if (responseSettings != null) {
            "${responseSettings.size} settings from Oracle response: " +
                "\t$responseSettings"
        } else {
            "No settings in Oracle response."
        }

        return summary
    }
}
