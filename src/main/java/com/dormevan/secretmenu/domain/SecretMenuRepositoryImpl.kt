/*
 * Keeps the top-level secret menu items in a StateFlow and finds any item by id. setItems merges
 * each new list into the current one, and findItem searches depth-first through nested menus.
 */
package com.dormevan.secretmenu.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SecretMenuRepositoryImpl : SecretMenuItemSource {
    private val _items = MutableStateFlow<List<TopLevelSecretMenuItem>>(emptyList())
    override val items: StateFlow<List<TopLevelSecretMenuItem>>
        get() = _items

    override fun setItems(items: List<TopLevelSecretMenuItem>) {
        // New items go first, so distinctBy keeps them over stored ones with the same uniqueId,
        // and stored items with other ids stay: stored [A1, C] plus new [A2, B] gives [A2, B, C].
        _items.value =
            (items + _items.value)
                .distinctBy { it.item.uniqueId }
    }

    override fun findItem(id: String): SecretMenuItem? {
        return findItemRecursively(id, items.value.map { it.item })
    }

    companion object {
        /**
         * We implement a simple depth first search.
         */
        private fun findItemRecursively(id: String, items: List<SecretMenuItem>): SecretMenuItem? {
            for (item in items) {
                if (item.uniqueId == id) {
                    return item
                }
                // Only a Menu has children, so only a Menu is searched further.
                if (item is Menu) {
                    val actionItem = findItemRecursively(id, item.items)
                    if (actionItem != null) {
                        return actionItem
                    }
                }
            }
            return null
        }
    }
}
