/*
 * Turns a JSON string into a SettingsMap by passing a collector that fills a mutable map, then
 * wrapping a read-only copy of it.
 */
package com.dormevan.oracle.impl

private class SettingsMapBuilder(
    private val json: String,
) : () -> SettingsMap {
    override fun invoke(): SettingsMap {
        val settings = mutableMapOf<String, Any?>()
        com.pubmatic.sdk.video.vastmodels.b.b(
            json,
            ResponseSettingsCollector(settings),
        )

        return SettingsMap(settings.toMap())
    }
}
