/*
 * Base for the library screen toolbars. The constructor wires the navigation icon and back action,
 * sends menu clicks to onMenuItemClick and bottom navigation selections to onBottomSelected, and
 * observes libraryState.modeStateSource, handing each ModeChange to onModeChanged. Every mode
 * change clears both menus. Entering EDIT shows the edit bottom menu, sets a close icon that
 * clears the selection, and watches the selection count so that an empty selection returns to
 * DEFAULT. Leaving EDIT undoes those steps. Subclasses supply menu handling and must inflate their
 * own menus after calling super.
 */
package com.brivirel.scanner.library.toolbar

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset
import com.brivirel.scanner.library.Library
import com.brivirel.scanner.library.LibrarySelection
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.library.ModeChange
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar

abstract class AbstractToolbarController(
    val lifecycleOwner: LifecycleOwner,
    val toolbar: MaterialToolbar?,
    val collapsingToolbar: CollapsingToolbarLayout?,
    val bottomNavigation: BottomNavigationViewWithoutInset?,
    val libraryState: LibraryViewModel,
    val passwordViewModel: CheckPasswordViewModel,
    val navigationIconRes: Int,
    val onNavigateBack: () -> Unit,
    val libraryRouter: LibrarySelection,
    onBottomSelected: () -> Unit
) : LifecycleObserver {

    /**
     * checkNotNull throws IllegalStateException with this message when toolbar is null or lacks
     * the field, so construction fails at once even though toolbar is typed nullable.
     */
    val searchEditText: EditText = checkNotNull(toolbar?.findViewById<EditText>(R.id.toolbarEditText)) {
        "toolbarEditText should be in toolbar layout"
    }
    /**
     * An emptied selection (count 0) switches the library back to DEFAULT mode.
     */
    val exitSearchAction = Observer<Any?> {
        if (it == 0) libraryState.setMode(Library.Mode.DEFAULT)
    }

    init {
        toolbar?.apply {
            setNavigationIcon(navigationIconRes)
            setNavigationOnClickListener {
                onNavigateBack()
            }
            // The id is passed on to the subclass, whose Boolean tells the toolbar whether the
            // click was consumed.
            setOnMenuItemClickListener { item ->
                onMenuItemClick(item.itemId)
            }
        }
        // Both listeners return true, so every keyboard action on the search field is consumed and
        // does nothing else.
        searchEditText.apply {
            setOnEditorActionListener { _, _, _ ->
                true
            }
            setOnEditorActionListener { _, _, _ ->
                true
            }
        }
        // Every bottom item triggers the same callback without its id, and returning true marks
        // the item as selected.
        bottomNavigation?.setOnItemSelectedListener {
            onBottomSelected()
            true
        }
        // Observation is bound to lifecycleOwner, and each change passes the new mode first and
        // the old mode second.
        libraryState.modeStateSource.observe(lifecycleOwner, Observer<ModeChange> { modeChange ->
            onModeChanged(modeChange.to, modeChange.from)
        })
    }

    open fun onModeChanged(
        mode: Library.Mode,
        previousMode: Library.Mode
    ) {
        // Leaving EDIT puts back the default icon and back action, and stops watching the count so
        // later selection changes cannot reset the mode.
        if (previousMode == Library.Mode.EDIT) {
            toolbar?.setNavigationIcon(navigationIconRes)
            toolbar?.setNavigationOnClickListener {
                onNavigateBack()
            }
            libraryRouter.selectionCount.removeObserver(exitSearchAction)
        }

        // Both menus are emptied on every change, so a menu inflated before super would be lost.
        toolbar?.menu?.clear()
        bottomNavigation?.menu?.clear()
        when (mode) {
            Library.Mode.EDIT -> {
                bottomNavigation?.inflateMenu(R.menu.library_toolbar_edit)
                bottomNavigation?.setVisibility(View.VISIBLE)
                toolbar?.setNavigationIcon(R.drawable.ic_navigation_close)
                toolbar?.setNavigationOnClickListener {
                    libraryRouter.clearSelection()
                }
                // Paired with the removal when EDIT is left, so each EDIT visit has one
                // registration of exitSearchAction.
                libraryRouter.selectionCount.observe(lifecycleOwner, exitSearchAction)
            }
            else -> {
                bottomNavigation?.setVisibility(View.GONE)
            }
        }
    }

    abstract fun onAttached()

    abstract fun onMenuItemClick(menuItemRes: Int): Boolean

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun hideEditTextKeyboard() {
        // Runs on ON_PAUSE of any lifecycle this observer is added to, passing the search field to
        // hideKeyboard.
        com.google.mlkit.vision.common.internal.c_2.hideKeyboard(searchEditText)
    }

}
