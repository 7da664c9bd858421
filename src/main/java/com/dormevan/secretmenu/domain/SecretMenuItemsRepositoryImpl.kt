/*
 * Holds the registered menu entries in a state flow kept sorted by title, and looks items up by id
 * across nested menus.
 */
package com.dormevan.secretmenu.domain

import kotlinx.coroutines.flow.MutableStateFlow

internal class SecretMenuItemsRepositoryImpl : SecretMenuItemsRepository {

    internal val items = MutableStateFlow<List<SecretMenuItemEntry>>(emptyList())

    override fun mergeItems(list: List<SecretMenuItemEntry>) {
        // Duplicates are kept. Because the sort is stable, new entries come before older ones with
        // the same title.
        items.value = (list + items.value).sortedWith(compareBy<SecretMenuItemEntry> { it.item.title })
    }

    override fun findItem(id: String) = findItemIn(id, items.value.map { it.item })

    /**
     * Depth-first search: the first match in list order wins, checking each menu itself before its
     * children.
     */
    private fun findItemIn(id: String, list: List<SecretMenuItem>): SecretMenuItem? {
        for (item in list) {
            if (item.uniqueId == id) return item
            // Otherwise, look for the id in the nested menu's items
            if (item is SecretMenuMenu) {
                val foundItem = findItemIn(id, item.items)
                if (foundItem != null) return foundItem
            }
        }
        return null
    }
}
