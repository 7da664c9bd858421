package com.dormevan.secretmenu

import com.dormevan.secretmenu.domain.SecretMenuItem

/**
 * The hidden menu: items registered per visibility; DEVELOPER items show only when the menu is
 * enabled for developers.
 */
interface SecretMenu {
    enum class Visibility { DEVELOPER, PUBLIC }

    fun register(visibility: Visibility, item: SecretMenuItem)

    fun setItems(visibility: Visibility, items: List<SecretMenuItem>)
}
