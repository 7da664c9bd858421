/*
 * Builds a text summary of the setting names in a cached response, with separate messages for a
 * missing response and for settings that yield nothing.
 */
package com.dormevan.oracle.impl

import com.dormevan.core.functional.orNull
import com.dormevan.oracle.OracleSettingsParser
import com.dormevan.oracle.models.OracleResponse
import org.json.JSONObject

/**
 * Returns a summary of the settings from the cached [OracleResponse].
 */
private class CachedResponseSummary(
    private val response: OracleResponse?,
) : () -> String {
    override fun invoke(): String {
        val summary = if (response != null) {
            // Only top-level JSON key names are kept, and a null from orNull skips the JSON step;
            // keys a and b give "2 settings from cached response: \t[a, b]".
            val responseSettings = OracleSettingsParser
                .parseSettings(response)
                .orNull()
                ?.let { settings -> JSONObject(settings).keys().asSequence().toList() }

            if (responseSettings != null) {
                "${responseSettings.size} settings from cached response: " +
                    "\t$responseSettings"
            } else {
                "No settings in cached response."
            }
        } else {
            "No cached response."
        }

        return summary
    }
}
