package com.dormevan.secretmenu.domain

/**
 * A registered item; a spooner (developer) item shows only while the menu is enabled for the
 * developers.
 */
internal data class SecretMenuItemEntry(val item: SecretMenuItem, val isSpoonerItem: Boolean)
