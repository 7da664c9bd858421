/*
 * Pairs a required defaults map with an optional overrides map, which may be null.
 */
package com.dormevan.oracle.impl

internal data class SettingsPair(
    val defaults: SettingsMap,
    val overrides: SettingsMap?,
)
