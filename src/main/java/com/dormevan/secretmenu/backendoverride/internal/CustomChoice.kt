package com.dormevan.secretmenu.backendoverride.internal

internal data class CustomChoice(override val url: String) : BackendOverrideItem {
    /**
     * Name is fixed and not a constructor field, so equality compares only url.
     */
    override val name = "Custom"

    override fun toString(): String = "Custom(url=$url)"
}
