package com.dormevan.secretmenu.domain

/**
 * The registered secret menu items.
 */
internal interface SecretMenuItemsRepository {
    fun mergeItems(list: List<SecretMenuItemEntry>)

    fun findItem(id: String): SecretMenuItem?
}
