/*
 * When invoked, builds the overrides URL settings' count and key message, or fallback text if the
 * map is null.
 */
package com.dormevan.oracle.impl

internal class OverridesUrlSettingsMessage(private val settings: SettingsMap?) : () -> String {
    override fun invoke(): String = settings?.let { "${it.size} settings from overrides URL:   \t${it.keys.toList()}" }
        ?: "No overrides URL."
}
