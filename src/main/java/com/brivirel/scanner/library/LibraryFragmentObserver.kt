/*
 * Turns observed values from LibraryFragment and its view models into UI work: every instance is
 * bound to one fragment and one eventId, and onChanged dispatches on that id. Most branches ignore
 * null, cast the value to the type that id carries, and call back into the fragment. The branches
 * share the fragment's binding, adapters, renderers, itemTouchHelper, pendingQueue and password
 * and library view models. Because of this, they only work while the fragment still has those
 * objects. The mode-change branch moves the fragment's itemTouchHelper between the list and no
 * list, so it must run whenever the library mode switches.
 */
package com.brivirel.scanner.library

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.ViewConfiguration
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.brivirel.scanner.GlideRequest
import com.brivirel.scanner.GlideRequests
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.FabClickedEvent
import com.brivirel.scanner.analytics.event.FabInLibraryClickedEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.lib.DocFileLibrary
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.documents.utils.DocumentUtils
import com.brivirel.scanner.library.adapter.SelectionChange
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions
import com.brivirel.scanner.library.helper.ItemTouchCallback
import com.brivirel.scanner.library.helper.LongPressGestureListener
import com.brivirel.scanner.library.helper.RecoverAnimation
import com.brivirel.scanner.limits.LimitVariant
import com.brivirel.scanner.limits.PremiumSourceDialogListener
import com.brivirel.scanner.limits.ScanLimitDialogs
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.brivirel.scanner.screenshot.ScreenshotEvent
import com.brivirel.scanner.screenshot.item.Screenshot
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.h_2
import com.bumptech.glide.load.resource.bitmap.m_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Handles the observed events of [LibraryFragment]; [eventId] selects which event this observer reacts to.
 */
class LibraryFragmentObserver(
    val fragment: LibraryFragment,
    val eventId: Int
) : Observer<Any?> {

    /**
     * Each branch casts value with as, so a value of another type for an id throws
     * ClassCastException; generic List casts check only the List itself, and a wrong element type
     * fails later where an element is used.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun onChanged(value: Any?) {
        // Ids 0 to 28 each have a branch; any other id falls to else and is treated as a
        // screenshot event.
        when (eventId) {
            0 -> if (value != null) {
                when (value as LibraryImportOptions) {
                    // FILES and PHOTOS use the same permission launcher and differ only in the
                    // callback handed over, so the import that follows the permission result is
                    // chosen by that callback; with no activity attached nothing happens.
                    LibraryImportOptions.FILES -> fragment.activity?.let {
                        LibraryFragment.requestStoragePermission(
                            fragment,
                            it,
                            fragment.imagePermissionLauncher,
                            fragment.ObserveImportFilesCallback()
                        )
                    }
                    LibraryImportOptions.PHOTOS -> fragment.activity?.let {
                        LibraryFragment.requestStoragePermission(
                            fragment,
                            it,
                            fragment.imagePermissionLauncher,
                            fragment.ObserveImportPhotosCallback()
                        )
                    }
                    // Passes the library import-file source so an import from this dialog is
                    // reported under that source.
                    LibraryImportOptions.SCREENSHOTS -> {
                        fragment.openScreenshotsDialog(ImportDone.Source.LibraryImportFile)
                    }
                    LibraryImportOptions.CAMERA -> fragment.context?.let {
                        // The camera opens and both analytics events are tracked only when this
                        // check on the context returns true; otherwise the option does nothing.
                        if (com.google.firebase.b.switch_(it)) {
                            fragment.openCamera()
                            AnalyticsManager.tracker.track(OpenScanScreenEvent(OpenScanEvent.Screen.Library))
                            AnalyticsManager.tracker.track(FabClickedEvent(FabInLibraryClickedEvent.Method.Scanner))
                        }
                    }
                    else -> {}
                }
            }
            1 -> if (value != null) {
                // The bound reference to deleteDocPos is taken now and called later from the
                // dialog's positive button.
                val libraryItem = value as DocFileLibrary
                val deleteDocPos = fragment::deleteDocPos
                // Folders get the folder text and documents the document text; any other
                // DocFileLibrary subtype also gets the document text, each filled with the item's
                // name.
                val message = if (libraryItem is DocumentLibrary) {
                    fragment.getString(
                        R.string.library_delete_doc_file,
                        libraryItem.name
                    )
                } else if (libraryItem is FolderLibrary) {
                    fragment.getString(
                        R.string.library_delete_folder_file,
                        libraryItem.name
                    )
                } else {
                    fragment.getString(
                        R.string.library_delete_doc_file,
                        libraryItem.name
                    )
                }
                fragment.context?.let {
                    val dialog = MaterialAlertDialogBuilder(
                        it,
                        R.style.Theme_Scanner_MaterialDialog_Different_Alert
                    )
                    dialog.setMessage(message)
                    // Deletion happens only on the positive button; cancel just dismisses, so the
                    // item stays untouched until the user confirms.
                    dialog.setPositiveButton(R.string.action_delete) { _, _ -> deleteDocPos(libraryItem) }
                    dialog.setNegativeButton(
                        android.R.string.cancel
                    ) { dialogInterface, _ -> dialogInterface.dismiss() }
                    dialog.create().show()
                }
            }
            2 -> if (value != null) {
                value as Unit
                // Reloads the fragment's content with no other side effect, unlike id 5 which also
                // scrolls.
                fragment.observeContent()
            }
            // Navigation runs only when the host activity is a NavigatorActivity; with any other
            // host or none, the event is dropped.
            3 -> if (value != null) {
                value as Unit
                (fragment.activity as? NavigatorActivity)?.let {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(
                        R.id.action_importLoadingFragment,
                        it
                    )
                }
            }
            4 -> if (value != null) {
                value as Path
                // Opens the document at the given path with visible set to false.
                fragment.openDocument(value, visible = false)
            }
            5 -> if (value != null) {
                value as Unit
                fragment.observeContent()
                // Content is re-observed first, then the list may be scrolled to the top, so the
                // scroll is decided after the reload has been requested.
                LibraryFragment.maybeScrollToTop(fragment)
            }
            // Ids 6 and 7 pass a fixed string resource with 1, while id 23 passes the resource id
            // carried by the value with 0.
            6 -> if (value != null) {
                value as Unit
                fragment.context?.let { context ->
                    com.bumptech.glide.d.r(context, R.string.error_scanning, 1)
                }
            }
            7 -> if (value != null) {
                value as Unit
                fragment.context?.let { context ->
                    com.bumptech.glide.d.r(context, R.string.protected_pdf, 1)
                }
            }
            8 -> if (value != null) {
                value as LimitVariant
                // Limit dialogs are shown only while the fragment has a context, so a limit
                // reached after detaching shows nothing.
                if (fragment.context != null) {
                    when (value) {
                        LimitVariant.FileLimit -> LibraryFragment.showFileLimitDialog(fragment)
                        LimitVariant.ScanLimit -> LibraryFragment.showScanLimitDialog(fragment)
                        LimitVariant.ImportLimit -> fragment.activity?.supportFragmentManager?.let {
                            // The import-limit dialog is created and shown only when this check on
                            // the activity's fragment manager returns false; its listener is set
                            // before show so the ImportLimit premium source is ready when the
                            // dialog reacts.
                            if (!it.b()) {
                                ScanLimitDialogs.importLimitAlertDialog()
                                    .apply { listener = PremiumSourceDialogListener(PremiumSource.ImportLimit) }
                                    .show(it, null)
                            }
                        }
                        else -> {}
                    }
                }
            }
            9 -> if (value != null) {
                value as Unit
                // Opening app settings can fail when no activity handles the intent; the exception
                // is caught so the fragment keeps running, the error_no_activity_for_action
                // resource is passed on, and the exception is handed to the logging call.
                try {
                    fragment.activity?.let { DocumentUtils.openAppSettings(it) }
                } catch (e: ActivityNotFoundException) {
                    fragment.activity?.let { context ->
                        com.bumptech.glide.d.r(
                            context,
                            R.string.error_no_activity_for_action,
                            1
                        )
                    }
                    timber.log.c_2.for_(e)
                }
            }
            // Like id 3, this needs a NavigatorActivity host and targets the feature intro action.
            10 -> if (value != null) {
                value as Unit
                (fragment.activity as? NavigatorActivity)?.let {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(
                        R.id.action_featureIntroDialog,
                        it
                    )
                }
            }
            11 -> if (value != null) {
                value as LibrarySortOrder
                LibraryFragment.updateItemDecoration(fragment)
                // makes sure the lazy folder renderer is created
                fragment.folderRenderer
                // AzName gets the name label; every other sort order shows the last-modified
                // label.
                fragment.binding?.sortChangeBtn?.setText(
                    when (value) {
                        LibrarySortOrder.AzName -> R.string.lib_sort_name
                        else -> R.string.lib_sort_last_modified
                    }
                )
            }
            12 -> if (value != null) {
                // The item decoration is updated before the renderers and layout manager change,
                // and both renderers get the same variant so documents and folders draw alike.
                value as ItemVariant
                LibraryFragment.updateItemDecoration(fragment)
                fragment.documentRenderer.variant = value
                fragment.folderRenderer.itemVariant = value
                // The view button shows the list icon for FULL and any other variant, and the
                // table icon only for COMPACT.
                val layoutManager = when (value) {
                    ItemVariant.FULL -> {
                        fragment.binding?.viewChangeBtn?.setImageResource(
                            R.drawable.ic_view_list
                        )
                        // FULL uses the fragment's span count with LibrarySpanLookup deciding each
                        // item's width.
                        GridLayoutManager(fragment.context, fragment.getGridSpanCount())
                            .apply { spanSizeLookup = LibrarySpanLookup(fragment) }
                    }
                    ItemVariant.COMPACT -> {
                        fragment.binding?.viewChangeBtn?.setImageResource(
                            R.drawable.ic_view_table
                        )
                        // COMPACT doubles the columns and uses the wide lookup; with a span count
                        // of 3 the grid has 6 spans.
                        GridLayoutManager(
                            fragment.context,
                            fragment.getGridSpanCount() * 2
                        ).apply { spanSizeLookup = LibraryWideSpanLookup(fragment) }
                    }
                    else -> {
                        fragment.binding?.viewChangeBtn?.setImageResource(
                            R.drawable.ic_view_list
                        )
                        // Any other variant gets a plain grid with the default lookup, so every
                        // item takes one span.
                        GridLayoutManager(fragment.context, fragment.getGridSpanCount())
                    }
                }
                // Setting a new layout manager on the list makes it lay out again with the new
                // grid.
                fragment.binding?.recyclerView?.layoutManager = layoutManager
            }
            13 -> if (value != null) {
                value as PasswordAction
                // Every password action on this id leads to the check-password screen; which
                // action it was is not used here.
                fragment.context?.also { context ->
                    (context as NavigatorActivity).navigateSafely(CheckPasswordDirections())
                }
            }
            14 -> if (value != null) {
                value as PasswordAction
                // This id carries the action once the password step has passed, and each branch
                // reads the state the password view model kept for it.
                when (value) {
                    PasswordAction.OPEN -> fragment.passwordViewModel
                        .pendingDocument
                        ?.let { LibraryFragment.onDocumentClick(fragment, it) }
                    // Sharing runs only when a pending document exists, but it shares the paths of
                    // all selectedItems with the current share source, not the pending document
                    // alone.
                    PasswordAction.EXPORT -> {
                        fragment.passwordViewModel.pendingDocument?.also {
                            fragment.libraryViewModel.shareItems(
                                fragment.passwordViewModel.selectedItems.map { doc -> doc.path },
                                fragment.libraryViewModel.shareSource
                            )
                        }
                    }
                    PasswordAction.UNBLOCK -> fragment.observeContent()
                    // Deletion runs only when a delete method was stored, and it applies to the
                    // stored selectedItems.
                    PasswordAction.DELETE ->
                        fragment.passwordViewModel.pendingDeleteMethod?.also { method ->
                            fragment.deleteDocFiles(fragment.passwordViewModel.selectedItems, method)
                        }
                    else -> {}
                }
            }
            15 -> if (value != null) {
                // The screenshot suggestion is shown only while the fragment has a context;
                // first() throws NoSuchElementException if the list is empty.
                value as List<Screenshot>
                fragment.context?.let {
                    fragment.binding?.screenshotSuggestionView?.isVisible = true
                    // The list size is both the plural quantity and the format argument, so 3
                    // screenshots pick the plural form for 3 and fill in 3.
                    val text = fragment.resources.getQuantityString(
                        R.plurals.new_screenshots,
                        value.size,
                        value.size
                    )
                    fragment.binding?.newScreenshotsTitle?.text = text
                    // The image shows the first screenshot's uri, loaded through the app's Glide
                    // request types with the two transformation arguments.
                    fragment.binding?.screenshotImage?.also { imageView ->
                        val request = (Glide.with(it) as GlideRequests)
                            .load(Uri.parse(value.first().uri))
                        (request.package__2(m_2.for_, h_2()) as GlideRequest<*>)
                            .into(imageView)
                    }
                    // Reports the whole list to the screenshot view model after the suggestion is
                    // shown.
                    fragment.screenshotViewModel.onRequestAssistantShowed(value)
                }
            }
            16 -> if (value != null) {
                value as Unit
                (fragment.activity as? NavigatorActivity)?.let {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(
                        R.id.action_turnOfAssistant,
                        it
                    )
                }
            }
            17 -> if (value != null) {
                value as SelectionChange
                // The change is applied in a posted runnable, so it runs after the current work on
                // the UI thread and not inside a layout or scroll pass already in progress.
                fragment.binding?.recyclerView?.post {
                    fragment.updateItemsChanged(value.change)
                }
            }
            18 -> if (value != null) {
                value as Unit
                LibraryFragment.maybeScrollToTop(fragment)
            }
            // The string is passed unchanged as the new folder's name to the library view model.
            19 -> if (value != null) {
                value as String
                fragment.libraryViewModel.createFolder(value)
            }
            20 -> if (value != null) {
                value as List<DocFileLibrary>
                // Removes just the given items from the adapter instead of reloading the whole
                // list.
                fragment.libraryAdapter.removeItems(value)
            }
            21 -> if (value != null) {
                value as Unit
                // Tells the adapter the whole data set changed, so every visible item is rebound.
                fragment.libraryAdapter.notifyDataSetChanged()
            }
            22 -> if (value != null) {
                value as ModeChange
                // The target mode sets up views first; cleanup for the mode being left follows in
                // the next when block.
                when (value.to) {
                    Library.Mode.View -> {
                        fragment.updateButtonVisibility()
                        // In View mode the empty-folder view becomes the list's empty view and the
                        // empty-search view is hidden.
                        fragment.binding?.emptyFolderBinding?.rootView?.also {
                            fragment.binding?.recyclerView?.setEmptyView(it)
                        }
                        fragment.binding?.emptySearchBinding?.rootView?.isVisible = false
                        fragment.setFabsVisible(visible = true)
                    }
                    Library.Mode.SEARCH -> {
                        // Entering search removes the adapter item at position 0 and collapses the
                        // app bar.
                        fragment.libraryAdapter.removeItem(0)
                        fragment.binding?.rootMotionLayout?.isVisible = false
                        fragment.binding?.cameraMenuFab?.isGone = true
                        fragment.binding?.galleryMenuFab?.isGone = true
                        fragment.binding?.emptySearchBinding?.rootView?.also {
                            fragment.binding?.recyclerView?.setEmptyView(it)
                        }
                        fragment.binding?.emptyFolderBinding?.rootView?.isVisible = false
                        fragment.binding?.appBarBinding?.rootView?.setExpanded(false)
                        fragment.setFabsVisible(visible = false)
                    }
                    // Selection mode hides the motion layout and both menu fabs but keeps the fabs
                    // visible, unlike search.
                    Library.Mode.Selection -> {
                        fragment.binding?.rootMotionLayout?.isVisible = false
                        fragment.binding?.cameraMenuFab?.isGone = true
                        fragment.binding?.galleryMenuFab?.isGone = true
                        fragment.setFabsVisible(visible = true)
                    }
                    else -> {}
                }
                // Leaving search reloads the content, and leaving selection clears the adapter's
                // selection so no item stays selected in the next mode.
                when (value.from) {
                    Library.Mode.SEARCH -> fragment.observeContent()
                    Library.Mode.Selection -> fragment.libraryAdapter.selection.reset()
                    else -> {}
                }
                // Search mode yields null, so the touch helper is detached; every other mode
                // attaches it to the fragment's list.
                val recyclerView = when (value.to) {
                    Library.Mode.SEARCH -> null
                    else -> fragment.binding?.recyclerView
                }
                // moves the item touch helper to the current list, or detaches it while searching
                val itemTouchHelper = fragment.itemTouchHelper
                val oldRecyclerView = itemTouchHelper.recyclerView
                // Compares by identity so a mode change that keeps the same list does no detach
                // and reattach.
                if (oldRecyclerView !== recyclerView) {
                    val touchListener = itemTouchHelper.onItemTouchListener
                    // Everything the helper added to the old list is removed before it points
                    // elsewhere, so that list gets no more touch events or decoration from it.
                    if (oldRecyclerView != null) {
                        oldRecyclerView.removeItemDecoration(itemTouchHelper)
                        oldRecyclerView.removeOnItemTouchListener(touchListener)
                        oldRecyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper)
                        val recoverAnimations = itemTouchHelper.recoverAnimations
                        repeat(recoverAnimations.size) {
                            val recoverAnimation = recoverAnimations[0] as RecoverAnimation
                            recoverAnimation.cancel()
                            val viewHolder = recoverAnimation.viewHolder
                            ItemTouchCallback.clearView(viewHolder)
                        }
                        // The recover-animation list is emptied so nothing from the old list
                        // carries over to the new one.
                        recoverAnimations.clear()
                        itemTouchHelper.overdrawChild = null
                        // The velocity tracker is recycled and dropped, since it belongs to
                        // gestures on the old list.
                        itemTouchHelper.velocityTracker?.let { tracker ->
                            tracker.recycle()
                            itemTouchHelper.velocityTracker = null
                        }
                        // Turning off long-press on the old gesture listener stops it from
                        // starting a drag after detaching.
                        itemTouchHelper.gestureListener?.let { listener ->
                            listener.shouldReactToLongPress = false
                            itemTouchHelper.gestureListener = null
                        }
                        if (itemTouchHelper.gestureDetector != null) {
                            itemTouchHelper.gestureDetector = null
                        }
                    }
                    // The new list, or null while searching, is stored before any listeners are
                    // added, so the helper's later work refers to the right list.
                    itemTouchHelper.recyclerView = recyclerView
                    if (recyclerView != null) {
                        val resources = recyclerView.resources
                        // Swipe escape and max velocities come from dimension resources of the new
                        // list's resources, so they follow its display density.
                        itemTouchHelper.swipeEscapeVelocity = resources.getDimension(
                            com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity
                        )
                        itemTouchHelper.maxSwipeVelocity = resources.getDimension(
                            com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity
                        )
                        // The slop comes from the system's scaled touch slop for the new list's
                        // context, which is the distance a touch must travel before it counts as a
                        // move.
                        itemTouchHelper.slop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
                        recyclerView.addItemDecoration(itemTouchHelper)
                        recyclerView.addOnItemTouchListener(touchListener)
                        recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper)
                        // A fresh long-press listener and detector are built for each attach,
                        // because the old ones were dropped on detach.
                        val gestureListener = LongPressGestureListener(itemTouchHelper)
                        itemTouchHelper.gestureListener = gestureListener
                        itemTouchHelper.gestureDetector = GestureDetectorCompat(recyclerView.context, gestureListener)
                    }
                }
            }

            23 -> if (value != null) {
                value as Int
                fragment.context?.let { context ->
                    com.bumptech.glide.d.r(context, value, 0)
                }
            }
            24 -> if (value != null) {
                value as SharableDoc
                // The queue is cleared before adding, so it holds only this document.
                fragment.pendingQueue.clear()
                fragment.pendingQueue.add(value)
                (fragment.activity as NavigatorActivity).navigateSafely(
                    if (!fragment.abTestConfig.gridLayoutEnabled) {
                        ExportFileDialogDirections(value)
                    } else ExportSingleShareSheetDirections(
                        value,
                        fragment.libraryViewModel.shareSource,
                        false
                    )
                )
            }
            25 -> if (value != null) {
                value as List<SharableDoc>
                fragment.pendingQueue.clear()
                // As with id 24, the queue holds only this batch, and the flag picks between the
                // multi-file dialog and the multi share sheet.
                fragment.pendingQueue.addAll(value)
                (fragment.activity as NavigatorActivity).navigateSafely(
                    if (!fragment.abTestConfig.gridLayoutEnabled) {
                        ExportMultiFilesDirections(value.toTypedArray())
                    } else ExportMultiShareSheetDirections(
                        value.toTypedArray(),
                        fragment.libraryViewModel.shareSource
                    )
                )
            }
            26 -> if (value != null) {
                value as PremiumSource
                // The premium source is passed to the fragment's premium start helper.
                fragment.premiumStartHelper.start(value)
            }
            27 -> if (value != null) {
                // Needs a NavigatorActivity host; otherwise the rename request is dropped.
                value as DocFileLibrary
                (fragment.activity as? NavigatorActivity)?.let {
                    it.navigateSafely(
                        ActionRenameDialogFragmentDirections(
                            RenameSource.Library,
                            RenameAction.Rename,
                            if (value is DocumentLibrary) {
                                // Only DocumentLibrary items are renamed as documents; any other
                                // item is treated as a folder.
                                RenameFileType.Doc
                            } else {
                                RenameFileType.Folder
                            },
                            requireNotNull(value.name),
                            highlight = false
                        )
                    )
                }
            }
            28 -> if (value != null) {
                value as DocumentLibrary
                // An item without a password goes to password creation for its path string.
                if (!value.secured) {
                    (fragment.context as? NavigatorActivity)?.also {
                        it.navigateSafely(
                            CreatePasswordDirections(
                                value.path.path
                            )
                        )
                    }
                } else {
                    // An item that is already secured gets an UNBLOCK request instead.
                    fragment.passwordViewModel.handlePasswordAction(
                        value,
                        PasswordAction.UNBLOCK
                    )
                }
            }
            // screenshot
            else -> if (value != null) {
                // Ids without their own branch carry a ScreenshotEvent whose source and uris are
                // handed to the fragment's upload.
                value as ScreenshotEvent
                fragment.uploadUris(value.source, value.uris)
            }
        }
    }
}
