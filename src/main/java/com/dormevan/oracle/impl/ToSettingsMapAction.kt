/*
 * Parses the held JSON into a new SettingsMap on every invocation.
 */
package com.dormevan.oracle.impl

internal class ToSettingsMapAction(private val json: String) : () -> SettingsMap {
    override fun invoke(): SettingsMap = SettingsMap(json.parseSettingsJson())
}
