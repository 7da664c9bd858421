/*
 * Fixed item pairing a display name with a URL. Data-class equality compares both fields, and
 * toString shows both.
 */
package com.dormevan.secretmenu.backendoverride.internal

internal data class PredefinedChoice(
    private val title: String,
    private val address: String,
) : BackendOverrideItem {
    override fun getName() = title

    override fun getUrl() = address

    override fun toString(): String = "Predefined(name=$title, url=$address)"
}
