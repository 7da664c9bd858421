/*
 * Turns taps, long presses and drops on library items into selection changes, navigation and
 * moves, working through the owning LibraryFragment, its adapter and its view models. In edit mode
 * a tap toggles selection. Adding an item is refused with an alert dialog and a tracking call when
 * the adapter already counts secured items and this item brings secured documents. It is also
 * refused when a folder alone holds more than one secured document. Outside edit mode a tap opens
 * folders, or opens documents, asking for a password first when a document is secured. A long
 * press applies the same selection rule and then moves default mode into edit mode.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.password.SecondProtectedDocAlertEvent
import com.brivirel.scanner.analytics.event.password.SecondProtectedDocSelectedAlertAppearsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.adapter.LibUpdate
import com.brivirel.scanner.library.adapter.LibraryAdapter
import com.brivirel.scanner.library.itemsContracts.SelectableItemContract
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LibraryItemHandler(private val fragment: LibraryFragment) {

    companion object {
        // Secured documents inside a folder, plus the item itself when it is a secured document
        @JvmStatic
        fun countNewItems(item: Any): Int {
            // Example: a folder whose docs hold two secured documents and one plain one gives 2. A
            // secured document gives 1. A plain document or any other type gives 0.
            var count = 0
            if (item is FolderLibrary) {
                item.docs.forEach {
                    if ((it as? DocumentLibrary)?.isSecured == true) {
                        count++
                    }
                }
            }
            if (item is DocumentLibrary && item.isSecured) {
                count++
            }
            return count
        }
    }

    /**
     * In edit mode, selection is handled only when the holder is a SelectableItemContract; other
     * holders do nothing.
     */
    fun onItemClick(item: Any, holder: AdapterViewHolder) {
        val mode = fragment.getMode()
        if (mode == Library.Mode.EDIT) {
            if (holder is SelectableItemContract) {
                val alreadyCheckedItems = countNewItems(item)
                val libraryAdapter = fragment.libraryAdapter
                val selectionTracker = libraryAdapter.selection
                // Read from the adapter before this tap changes the selection.
                val selectedProtected = libraryAdapter.countNewItems()
                val isSelected = selectionTracker.selected.contains(item)
                // Deselecting is never blocked, whatever the item holds.
                if (isSelected) {
                    selectionTracker.toggleSelection(
                        holder.adapterPosition,
                        item
                    )
                    (selectionTracker.adapter as LibraryAdapter).updateChecked(
                        item = item,
                        holder = holder
                    )
                    // Every displayed row is notified with only the AlphaUpdate payload, not just
                    // the tapped position. This lets the adapter do a partial rebind of each row.
                    libraryAdapter.notifyItemRangeChanged(
                        0,
                        libraryAdapter.displayedItems.size,
                        listOf(LibUpdate.AlphaUpdate),
                    )
                } else {
                    // Example: one secured document is already selected, so selectedProtected is
                    // 1. Tapping another secured document, or a folder containing one, gives
                    // alreadyCheckedItems 1. The disabled-document dialog is shown instead of
                    // selecting.
                    if (selectedProtected > 0 && alreadyCheckedItems > 0) {
                        if (item is FolderLibrary) {
                            fragment.trackProtectedFolderAlert()
                        } else {
                            val event = SecondProtectedDocAlertEvent(SecondProtectedDocSelectedAlertAppearsEvent.Element.Doc)
                            AnalyticsManager.tracker.track(event)
                        }
                        (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledDocDialogFragment)
                    } else if (alreadyCheckedItems > 1) {
                        // Reached when nothing protected is counted yet but the item holds two or
                        // more secured documents, which only a folder can. An item with exactly
                        // one is selected normally.
                        fragment.trackProtectedFolderAlert()
                        (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledFolderDialogFragment)
                    } else {
                        selectionTracker.toggleSelection(
                            holder.adapterPosition,
                            item
                        )
                        (selectionTracker.adapter as LibraryAdapter).updateChecked(
                            item = item,
                            holder = holder
                        )
                        libraryAdapter.notifyItemRangeChanged(
                            0,
                            libraryAdapter.displayedItems.size,
                            listOf(LibUpdate.AlphaUpdate),
                        )
                    }
                }
            }
        } else {
            // Opening an item from search leaves search mode first.
            if (mode == Library.Mode.SEARCH) {
                fragment.setMode(Library.Mode.DEFAULT)
            }

            when (item) {
                is FolderLibrary -> {
                    // openFolder is started in a coroutine on the main dispatcher, while
                    // updateFabVisibility is called directly.
                    fragment.launch(Dispatchers.Main) {
                        fragment.openFolder(item)
                    }
                    fragment.updateFabVisibility()
                }
                is DocumentLibrary -> {
                    // Unsecured documents open at once; secured ones go to the password view model
                    // with the OPEN action.
                    if (!item.isSecured) {
                        fragment.onDocumentClick(item)
                    } else {
                        fragment.passwordViewModel.onRequestPasswordAction(item, PasswordAction.OPEN)
                    }
                }
            }
        }
    }

    /**
     * Every element of items must be a DocumentLibrary, or the cast inside distinctBy throws
     * ClassCastException. Entries sharing a path are collapsed to the first one.
     */
    fun moveItems(item: Any, items: ArrayList<Any>) {
        val docs = items
            .distinctBy {
                it as DocumentLibrary
                it.path
            }
        when (item) {
            is FolderLibrary -> {
                // The rows are removed from the adapter before the view model moves the documents
                // into the target folder.
                fragment.libraryAdapter.removeItems(docs)
                fragment.libraryViewModel.moveDocuments(docs, item)
            }
            is DocumentLibrary -> {
                // Dropping onto a document asks for the name of a new folder combining them
                fragment.libraryViewModel.pendingData = item
                // The target document and the dragged documents are kept on the view model because
                // the dialog directions carry only names and flags. pendingItems is cleared first
                // so nothing from an earlier drop remains.
                fragment.libraryViewModel.pendingItems.apply {
                    clear()
                    addAll(docs.filterIsInstance<LibraryItem>())
                }
                val name = fragment.generateFolderName()
                (fragment.activity as? NavigatorActivity)?.let {
                    // Opens the folder-name dialog prefilled with the generated name, as a
                    // combine-files create of a non-root folder. Nothing opens when the activity
                    // is not a NavigatorActivity.
                    val configurator = ActionCreateFolderDialogFragment(
                        RenameSource.CombineFiles,
                        RenameAction.Create,
                        RenameFileType.Folder,
                        name,
                        false
                    )
                    it.navigateSafely(configurator)
                }
            }
            is LibrarySingleton -> {
                // Dropping onto LibrarySingleton moves the documents up to the parent, again
                // removing the rows first.
                fragment.libraryAdapter.removeItems(docs)
                fragment.libraryViewModel.moveDocumentsToParent(docs)
            }
        }
    }

    /**
     * In default and edit modes a long press applies the same selection rules as a tap; in search
     * mode it does nothing at all.
     */
    fun onItemLongClick(item: Any, holder: AdapterViewHolder) {
        val mode = fragment.getMode()
        // Cleared whenever an alert is shown, so a refused long press never switches modes.
        var enterEditMode = true
        if (mode == Library.Mode.DEFAULT || mode == Library.Mode.EDIT) {
            val alreadyCheckedItems = countNewItems(item)
            val libraryAdapter = fragment.libraryAdapter
            val selectionTracker = libraryAdapter.selection
            val selectedProtected = libraryAdapter.countNewItems()
            val isSelected = selectionTracker.selected.contains(item)
            // A long press on a selected item deselects it, and in default mode it still enters
            // edit mode.
            if (isSelected) {
                selectionTracker.toggleSelection(
                    holder.adapterPosition,
                    item
                )
                (selectionTracker.adapter as LibraryAdapter).updateChecked(
                    item = item,
                    holder = holder
                )
                libraryAdapter.notifyItemRangeChanged(
                    0,
                    libraryAdapter.displayedItems.size,
                    listOf(LibUpdate.AlphaUpdate),
                )
            } else {
                if (selectedProtected > 0 && alreadyCheckedItems > 0) {
                    if (item is FolderLibrary) {
                        fragment.trackProtectedFolderAlert()
                    } else {
                        val event = SecondProtectedDocAlertEvent(SecondProtectedDocSelectedAlertAppearsEvent.Element.Doc)
                        AnalyticsManager.tracker.track(event)
                    }
                    (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledDocDialogFragment)
                    enterEditMode = false
                } else {
                    if (alreadyCheckedItems > 1) {
                        fragment.trackProtectedFolderAlert()
                        (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledFolderDialogFragment)
                        enterEditMode = false
                    } else {
                        // This guard means the toggle here can only add the item, never remove it.
                        if (!selectionTracker.selected.contains(item)) {
                            selectionTracker.toggleSelection(
                                holder.adapterPosition,
                                item
                            )

                            (selectionTracker.adapter as LibraryAdapter).updateChecked(
                                item = item,
                                holder = holder
                            )
                        }
                        libraryAdapter.notifyItemRangeChanged(
                            0,
                            libraryAdapter.displayedItems.size,
                            listOf(LibUpdate.AlphaUpdate),
                        )
                    }
                }
            }
        }

        // Only default mode switches to edit; edit mode stays as it is.
        if (mode == Library.Mode.DEFAULT && enterEditMode) {
            fragment.setMode(Library.Mode.EDIT)
        }
    }
}
