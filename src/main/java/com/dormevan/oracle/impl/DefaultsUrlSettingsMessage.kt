/*
 * When invoked, builds a message giving the defaults URL settings' count and key list.
 */
package com.dormevan.oracle.impl

internal class DefaultsUrlSettingsMessage(private val settings: SettingsMap) : () -> String {
    override fun invoke() = "${settings.size} settings from defaults URL:    \t${settings.keys.toList()}"
}
