/*
 * Toolbar controller for the root library screen, adding search on top of the base mode handling.
 * Entering SEARCH shows the search field and keyboard. It also sets a close icon that returns to
 * DEFAULT and attaches a TextWatcher that sends every edit to libraryState.setFilter. Leaving
 * SEARCH hides the field, detaches the watcher, empties the text and restores back navigation.
 * Entering DEFAULT inflates the root_library menu and sets the screen title. Menu clicks are
 * handled as on the folder screen.
 */
package com.brivirel.scanner.library.toolbar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.brivirel.scanner.app.R
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset
import com.brivirel.scanner.library.Library
import com.brivirel.scanner.library.LibrarySelection
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar

class RootDirToolbarController(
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

    /**
     * Kept so the watcher can be detached when search ends; null until SEARCH is first entered.
     */
    private var textWatcher: TextWatcher? = null

    override fun onAttached() {
    }

    override fun onModeChanged(mode: Library.Mode, previousMode: Library.Mode) {
        // Search teardown runs before the new mode's setup, the base class's EDIT setup included.
        // This lets a mode set its own navigation icon after the default one is restored.
        when (previousMode) {
            Library.Mode.SEARCH -> {
                searchEditText.setVisibility(View.GONE)
                com.google.mlkit.vision.common.internal.c_2.hideKeyboard(searchEditText)
                // Detached before the text is cleared, so emptying the field does not push an
                // empty filter through afterTextChanged.
                searchEditText.removeTextChangedListener(textWatcher)
                searchEditText.setText(null)
                toolbar?.setNavigationIcon(navigationIconRes)
                toolbar?.setNavigationOnClickListener {
                    onNavigateBack()
                }
            }
            else -> {}
        }
        // Runs after the search teardown and before the new mode's setup below, since super clears
        // the menus those branches inflate.
        super.onModeChanged(mode, previousMode)

        when (mode) {
            Library.Mode.SEARCH -> {
                toolbar?.setNavigationIcon(R.drawable.ic_navigation_close)
                toolbar?.setNavigationOnClickListener {
                    libraryState.setMode(Library.Mode.DEFAULT)
                }
                searchEditText.setVisibility(View.VISIBLE)
                com.google.mlkit.vision.common.internal.c_2.showKeyboard(searchEditText)
                // Drops any earlier watcher so two are never attached; with two, each keystroke
                // would call setFilter twice.
                textWatcher?.let {
                    searchEditText.removeTextChangedListener(it)
                }
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The whole current text is sent on each edit, e.g. typing "ab" calls
                        // setFilter("a") and then setFilter("ab").
                        libraryState.setFilter(s.toString())
                    }
                }
                searchEditText.addTextChangedListener(textWatcher)
            }
            Library.Mode.DEFAULT -> {
                // The menu must be inflated again on each DEFAULT entry because super has just
                // cleared it; a null context leaves the title null.
                toolbar?.inflateMenu(R.menu.root_library)
                collapsingToolbar?.apply {
                    setTitle(context?.getString(R.string.library_screen_name))
                }
            }
            else -> {}
        }
    }

    override fun onMenuItemClick(menuItemRes: Int): Boolean {
        when (menuItemRes) {
            R.id.menuSearch -> libraryState.setMode(Library.Mode.SEARCH)
            R.id.menuClose -> {
                // Same two-step close as the folder screen: non-empty text is cleared first, and
                // only an empty field leaves search.
                if (searchEditText.text.isNotEmpty()) {
                    searchEditText.setText(null)
                } else {
                    libraryState.setMode(Library.Mode.DEFAULT)
                }
            }
            else -> return false
        }
        // True for menuSearch and menuClose, telling the toolbar the click was handled.
        return true
    }
}
