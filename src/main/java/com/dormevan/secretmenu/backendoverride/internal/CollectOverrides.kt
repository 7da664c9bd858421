/*
 * Maps each stored override value to a Content holding the item list, the current index and the
 * default index.
 */
package com.dormevan.secretmenu.backendoverride.internal

/**
 * Suspends while collecting; each stored override replaces the current endpoint of the content.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun BackendOverrideViewModel.collectOverrides() {
    datastore.savedOverride.collect {
        val list = items as List<BackendOverrideItem>
        val default = list.indexOf(overrides[selectedIndex])
        val current = list.indexOfFirst { item -> item is PredefinedChoice && item.url == it }
        // Example: a stored URL equal to the third predefined item's URL makes index 2 current. An
        // unmatched URL puts a CustomChoice at index 0 and marks it current, but only when the
        // custom option is included.
        uiState.value = when {
            it == null -> Content(list, default, default)
            current >= 0 -> Content(list, current, default)
            includeCustomOption -> Content(list.toMutableList().apply { set(0, CustomChoice(it)) }, 0, default)
            else -> Content(list, default, default)
        }
    }
}
