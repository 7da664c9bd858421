package com.dormevan.secretmenu.backendoverride.internal

internal data class PredefinedChoice(
    override val name: String,
    override val url: String,
) : BackendOverrideItem {
    /**
     * Equality and this label cover both name and url.
     */
    override fun toString(): String = "Predefined(name=$name, url=$url)"
}
