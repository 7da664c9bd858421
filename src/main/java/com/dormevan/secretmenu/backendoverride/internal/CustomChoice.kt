/*
 * Editable item whose name is always "Custom" and whose URL is the wrapped string.
 */
package com.dormevan.secretmenu.backendoverride.internal

internal data class CustomChoice(private val value: String) : BackendOverrideItem {
    override fun getName() = "Custom"

    override fun getUrl() = value

    override fun toString(): String = "Custom(url=$value)"
}
