package com.dormevan.secretmenu.ui.mainscreen

import com.dormevan.secretmenu.domain.SecretMenuItemEntry
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl
import com.dormevan.secretmenu.domain.SecretMenuMenu
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuSectionUIState as MenuSection
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuUIState
import com.dormevan.secretmenu.ui.mainscreen.states.toItemUIState

/**
 * A null selectedItemId gives the root menu with no back button; any other ID gives that menu's
 * contents with a back button.
 */
internal fun SecretMenuViewModel.buildSecretMenuUiState(
    showSpoonerItems: Boolean,
    rawDefaultItems: List<SecretMenuItemEntry>,
    selectedItemId: String?
): SecretMenuUIState {
    // If the selected item is null, we are at the root menu
    if (selectedItemId == null) {
        val header = SecretMenuHeaderUIState(
            title = secretMenuMainTitle,
            shouldShowBackButton = false
        )

        // When spooner items are hidden, this is the only section, so it has no title.
        val userItemsSection = MenuSection(
            title = if (showSpoonerItems) "Universal" else null,
            items = rawDefaultItems.filterNot { it.isSpoonerItem }.map { it.item.toItemUIState() }
        )

        // Null when hidden; listOfNotNull then leaves only the user section.
        val spoonerItemsSection = if(showSpoonerItems) {
            MenuSection(title = "Spooner", items = rawDefaultItems.filter { it.isSpoonerItem }.map { it.item.toItemUIState() })
        } else null

        return SecretMenuUIState(
            headerUIState = header,
            sections = listOfNotNull(
                userItemsSection,
                spoonerItemsSection
            )
        )
    } else {
        // If the selected item is not null, we are showing the contents of the menu with that ID

        // First retrieve the menu from the repository
        val selectedMenu =
            (repository as SecretMenuItemsRepositoryImpl).findItem(selectedItemId) as? SecretMenuMenu

        // Null if the ID is unknown or the item it names is not a menu.
        if (selectedMenu != null) {
            // If the menu was found, create the header state from it
            val header = SecretMenuHeaderUIState(
                title = "${selectedMenu.emoji} ${selectedMenu.title}",
                shouldShowBackButton = true
            )

            // A submenu always shows its items as one untitled section.
            return SecretMenuUIState(
                headerUIState = header,
                sections = listOf(MenuSection(title = null, items = selectedMenu.items.map { it.toItemUIState() }))
            )
        } else {
            // Menu not found, fall back to the main title and no sections
            val header = SecretMenuHeaderUIState(
                title = secretMenuMainTitle,
                shouldShowBackButton = true
            )

            // An unresolved ID gives the main title and no items, but back stays visible.
            return SecretMenuUIState(
                headerUIState = header,
                sections = emptyList()
            )
        }
    }
}

/** The screen state from the spooner flag and the registered items (the view model's uiState combines them). */
internal fun SecretMenuViewModel.uiStateOf(selectedItemId: String?): suspend (Boolean, List<SecretMenuItemEntry>) -> SecretMenuUIState =
    { showSpoonerItems, items -> buildSecretMenuUiState(showSpoonerItems, items, selectedItemId) }

/** The registered items of [repository], for the view model's Java body. */
internal fun itemsOf(repository: SecretMenuItemsRepositoryImpl) = repository.items
