package com.dormevan.oracle.secretmenu.oracleSettings

import com.dormevan.core.functional.catching
import com.dormevan.core.functional.successOrNull
import com.dormevan.oracle.OracleSettingsParser
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Collector for one step of the oracle settings flow:
 * 0 parses a raw JSON string, 1 turns a JSON object into a key/value map,
 * any other kind extracts the settings string from an [OracleResponse].
 * Values that can't be produced are skipped.
 */
class OracleSettingsFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch casts value to the type its kind expects, so a value of another type throws
        // ClassCastException instead of being skipped.
        when (kind) {
            0 -> {
                val rawJson = value as String
                catching {
                    JSONObject(rawJson)
                }.successOrNull()?.let { downstream.emit(it) }
            }
            1 -> {
                val json = value as JSONObject
                val oracleSettings = buildMap {
                    // Nothing here is wrapped in catching, so an exception from getString reaches
                    // the caller. Map order follows the order of keys().
                    json.keys().forEach { key -> put(key, json.getString(key)) }
                }
                downstream.emit(oracleSettings)
            }
            else -> {
                // A null response or a failed parse emits nothing.
                val response = value as OracleResponse?
                val downstreamValue = response
                    ?.let { OracleSettingsParser.parseSettings(it).successOrNull() }
                downstreamValue?.let { downstream.emit(it) }
            }
        }
    }
}
