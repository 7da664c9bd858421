/*
 * Toolbar controller for a folder screen. Beyond the base mode handling, it only sets the
 * collapsing title from libraryState.folderTitle whenever DEFAULT is entered. menuSearch switches
 * to SEARCH. menuClose first clears typed search text and returns to DEFAULT only when the text is
 * already empty. onAttached does nothing.
 */
package com.brivirel.scanner.library.toolbar

import androidx.lifecycle.LifecycleOwner
import com.brivirel.scanner.app.R
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset
import com.brivirel.scanner.library.Library
import com.brivirel.scanner.library.LibrarySelection
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar

class FolderToolbarController(
    lifecycleOwner: LifecycleOwner,
    toolbar: MaterialToolbar?,
    collapsingToolbar: CollapsingToolbarLayout?,
    bottomNavigation: BottomNavigationViewWithoutInset?,
    libraryState: LibraryViewModel,
    passwordViewModel: CheckPasswordViewModel,
    navigationIconRes: Int,
    onNavigateBack: () -> Unit,
    libraryRouter: LibrarySelection,
    onBottomSelected: () -> Unit
) : AbstractToolbarController(
    lifecycleOwner, toolbar, collapsingToolbar, bottomNavigation,
    libraryState, passwordViewModel, navigationIconRes, onNavigateBack, libraryRouter, onBottomSelected
) {

    override fun onAttached() {
    }

    override fun onModeChanged(mode: Library.Mode, previousMode: Library.Mode) {
        // super runs first, so menus are cleared and EDIT state is handled before the title is
        // set.
        super.onModeChanged(mode, previousMode)
        when (mode) {
            Library.Mode.DEFAULT -> {
                // The title value is cast to CharSequence?. A non-text value throws, while
                // null is accepted.
                collapsingToolbar?.setTitle(libraryState.folderTitle.value as CharSequence?)
            }
            else -> {}
        }
    }

    override fun onMenuItemClick(menuItemRes: Int): Boolean {
        when (menuItemRes) {
            R.id.menuSearch -> libraryState.setMode(Library.Mode.SEARCH)
            R.id.menuClose -> {
                // Close works in two steps, e.g. with "inv" typed the first tap empties the field
                // and a second tap leaves search.
                if (searchEditText.text.isNotEmpty()) {
                    searchEditText.setText(null)
                } else {
                    libraryState.setMode(Library.Mode.DEFAULT)
                }
            }
            else -> return false
        }

        // Reaching here means the id was one of the two handled above.
        return true
    }
}
