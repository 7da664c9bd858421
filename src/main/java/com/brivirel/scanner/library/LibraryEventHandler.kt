/*
 * Routes each library-screen event to the LibraryFragment that owns the screen. One
 * LibraryEventHandler instance is built per event code, and onChanged switches on that fixed code
 * to decide how to read the untyped payload. Each branch casts the payload to the type its event
 * carries, so pairing a code with a LiveData of another type fails with a ClassCastException when
 * a value arrives. Every branch ignores a null payload. The handler keeps no state of its own: it
 * calls fragment methods, changes fragment views, renderers and lists, or navigates through
 * NavigatorActivity.
 */
package com.brivirel.scanner.library

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.o0
import com.brivirel.scanner.AppRequestBuilder
import com.brivirel.scanner.AppRequestManager
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.DismissDialogClickListener
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.lib.DocFolder
import com.brivirel.scanner.documents.entities.lib.DocumentItem
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.getpremium.PremiumSource
import com.brivirel.scanner.library.adapter.AdapterItem
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions
import com.brivirel.scanner.library.renderers.DocumentRenderer
import com.brivirel.scanner.library.renderers.FolderItemRenderer
import com.brivirel.scanner.limits.LimitVariant
import com.brivirel.scanner.limits.UpgradeDialogListener
import com.brivirel.scanner.limits.ScanLimitDialogs.importLimitAlertDialog
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.brivirel.scanner.screenshot.ScreenshotPair
import com.brivirel.scanner.screenshot.item.Screenshot
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Observer shared by the library screen's LiveData sources; [eventType] selects which event is handled.
 */
class LibraryEventHandler(val fragment: LibraryFragment, val eventType: Int) : Observer<Any> {
    /**
     * Codes 0 to 28 each have a branch. Any other code falls into the final else, which still
     * casts the payload to ScreenshotPair instead of ignoring it.
     */
    override fun onChanged(t: Any?) {
        when (eventType) {
            // The payload is the chosen import option. FILES and PHOTOS first go through
            // fragment.checkPermission, each with its own callback bound to the fragment, while
            // SCREENSHOTS starts the import at once with ImportSource.LibraryImportFile.
            0 -> {
                t?.let {
                    when (it as LibraryImportOptions) {
                        LibraryImportOptions.FILES -> fragment.activity?.let { activity ->
                            fragment.checkPermission(activity, fragment.permissionChecker, ImportFilesCallback(fragment))
                        }
                        LibraryImportOptions.SCREENSHOTS -> fragment.startImport(ImportSource.LibraryImportFile)
                        LibraryImportOptions.PHOTOS -> fragment.activity?.let { activity ->
                            fragment.checkPermission(activity, fragment.permissionChecker, ImportPhotosCallback(fragment))
                        }
                        LibraryImportOptions.CAMERA -> {
                            val context = fragment.context
                            // Camera import starts only when the fragment has a context and the
                            // check on that context returns true; otherwise choosing CAMERA does
                            // nothing.
                            if (context != null && kotlinx.coroutines.c0.goto_(context)) {
                                fragment.startCameraImport()
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Confirms deletion of one LibraryItem. The message uses the folder wording only for
            // DocFolder; DocumentItem and any other subtype get the document wording, all filled
            // with the item's key.
            1 -> {
                t?.let {
                    val handler = DeleteDocCallback(fragment)
                    val item = it as LibraryItem
                    val message = when (item) {
                        is DocumentItem -> fragment.getString(R.string.library_delete_doc_file, item.key)
                        is DocFolder -> fragment.getString(R.string.library_delete_folder_file, item.key)
                        else -> fragment.getString(R.string.library_delete_doc_file, item.key)
                    }
                    // No dialog appears while the fragment has no context. Only the positive
                    // button hands the item and the DeleteDocCallback to DialogClickListener, so
                    // nothing is deleted without confirmation.
                    fragment.context?.let { context ->
                        MaterialAlertDialogBuilder(context, R.style.Theme_Scanner_MaterialDialog_Different_Alert)
                            .setMessage(message)
                            .setPositiveButton(R.string.action_delete, DialogClickListener(handler, item, 1))
                            .setNegativeButton(android.R.string.cancel, DismissDialogClickListener(5))
                            .create()
                            .show()
                    }
                }
            }
            // Any non-null payload triggers a reload; the value itself is never read.
            2 -> {
                t?.let {
                    fragment.refreshLibrary()
                }
            }
            // Navigates to the import-loading destination, but only when the host activity is a
            // NavigatorActivity; any other host is skipped silently.
            3 -> {
                t?.let {
                    (fragment.activity as? NavigatorActivity)?.let { activity ->
                        androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_importLoadingFragment, activity)
                    }
                }
            }
            4 -> {
                t?.let {
                    // The payload must be a Path; the folder is opened with false as the second
                    // argument.
                    fragment.openFolder(it as Path, false)
                }
            }
            5 -> {
                t?.let {
                    // Unlike code 2, this branch also calls updateEmptyState after refreshLibrary.
                    fragment.refreshLibrary()
                    fragment.updateEmptyState()
                }
            }
            // The payload value is ignored; only the error_scanning string resource is passed on
            // with the context.
            6 -> {
                t?.let {
                    fragment.context?.let { context ->
                        kotlinx.coroutines.c0.switch_(context, R.string.error_scanning, 1)
                    }
                }
            }
            // Same pattern as code 6, with the protected_pdf string resource.
            7 -> {
                t?.let {
                    fragment.context?.let { context ->
                        kotlinx.coroutines.c0.switch_(context, R.string.protected_pdf, 1)
                    }
                }
            }
            8 -> {
                t?.let {
                    if (fragment.context != null) {
                        // The limit branches run only while the fragment has a context. FileLimit
                        // does not act at once: it posts its follow-up to the main looper with a
                        // 500 ms delay.
                        when (it as LimitVariant) {
                            LimitVariant.FileLimit -> {
                                fragment.analytics
                                Handler(Looper.getMainLooper()).postDelayed(
                                    androidx.compose.material.ripple.a_2(fragment, 16),
                                    500L
                                )
                            }
                            LimitVariant.ScanLimit -> {
                                // ScanLimit hands off to the fragment's own showScanLimit.
                                fragment.showScanLimit()
                            }
                            LimitVariant.ImportLimit -> {
                                // The import-limit dialog is skipped once the fragment manager has
                                // saved state, because showing a DialogFragment after state is
                                // saved throws IllegalStateException. Its listener is told the
                                // source is PremiumSource.ImportLimit.
                                fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                                    if (!fragmentManager.isStateSaved) {
                                        importLimitAlertDialog().apply {
                                            listener = UpgradeDialogListener(PremiumSource.ImportLimit)
                                        }.show(fragmentManager, null)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            9 -> {
                t?.let {
                    // If no activity can handle the launched action, the ActivityNotFoundException
                    // is caught and the error_no_activity_for_action string is passed on instead
                    // of the app crashing.
                    try {
                        fragment.activity?.let { activity -> com.google.crypto.tink.internal.t.a(activity) }
                    } catch (e: ActivityNotFoundException) {
                        fragment.activity?.let { activity ->
                            kotlinx.coroutines.c0.switch_(activity, R.string.error_no_activity_for_action, 1)
                        }
                        timber.log.c.for_(e)
                    }
                }
            }
            10 -> {
                t?.let {
                    (fragment.activity as? NavigatorActivity)?.let { activity ->
                        androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_featureIntroDialog, activity)
                    }
                }
            }
            11 -> {
                t?.let {
                    // The payload is the new LibrarySortOrder. The adapter is prepared first, then
                    // the sort button's label is updated to match.
                    val sortOrder = it as LibrarySortOrder
                    fragment.prepareAdapter()
                    fragment.folderRenderer as FolderItemRenderer
                    fragment.binding?.sortChangeButton?.let { button ->
                        button.text = button.context.getString(
                            when (sortOrder) {
                                // Only AzName shows the name label; every other order falls back
                                // to the last-modified label.
                                LibrarySortOrder.AzName -> R.string.lib_sort_name
                                else -> R.string.lib_sort_last_modified
                            }
                        )
                    }
                }
            }
            12 -> {
                t?.let {
                    // Both renderers receive the new variant before the layout manager is swapped,
                    // so items bound after the swap use it.
                    val variant = it as ItemVariant
                    fragment.prepareAdapter()

                    (fragment.documentRenderer as DocumentRenderer).itemVariant = variant
                    (fragment.folderRenderer as FolderItemRenderer).itemVariant = variant

                    // FULL uses spanCount() columns with HeaderSpanSizeLookup. COMPACT doubles the
                    // count, so a spanCount() of 2 gives a 4-column grid with GridSpanSizeLookup.
                    // Any other variant uses spanCount() with no custom lookup.
                    val layoutManager = when (variant) {
                        ItemVariant.FULL -> {
                            fragment.binding?.viewChangeButton?.setImageResource(
                                R.drawable.ic_view_list
                            )
                            GridLayoutManager(fragment.context, fragment.spanCount()).apply {
                                spanSizeLookup = HeaderSpanSizeLookup(fragment)
                            }
                        }
                        ItemVariant.COMPACT -> {
                            fragment.binding?.viewChangeButton?.setImageResource(
                                R.drawable.ic_view_table
                            )
                            GridLayoutManager(fragment.context, fragment.spanCount() * 2).apply {
                                spanSizeLookup = GridSpanSizeLookup(fragment)
                            }
                        }
                        else -> {
                            fragment.binding?.viewChangeButton?.setImageResource(
                                R.drawable.ic_view_list
                            )
                            GridLayoutManager(fragment.context, fragment.spanCount())
                        }
                    }

                    // Assigning a new layout manager makes the RecyclerView lay its items out
                    // again with the new span settings.
                    fragment.binding?.recyclerView?.layoutManager = layoutManager
                }
            }
            13 -> {
                t?.let {
                    // The context is cast straight to NavigatorActivity, so a host of any other
                    // type throws here instead of being skipped.
                    fragment.context?.let { context -> (context as NavigatorActivity).navigateSafely(ActionCheckPassword()) }
                }
            }
            14 -> {
                t?.let {
                    // The payload is the outcome of a password check, and each action resumes work
                    // stored earlier in fragment.pending. UNBLOCK reloads the library, DELETE runs
                    // only if a delete method was stored, and OPEN runs only if a pending item
                    // exists.
                    when (it as PasswordAction) {
                        PasswordAction.UNBLOCK -> {
                            fragment.refreshLibrary()
                        }
                        PasswordAction.DELETE -> {
                            fragment.pending.deleteMethod?.let { method ->
                                fragment.deleteItems(fragment.pending.items, method)
                            }
                        }
                        PasswordAction.EXPORT -> {
                            if (fragment.pending.item != null) {
                                // Shares the paths of every pending item, not only pending.item,
                                // using the view model's current share source.
                                fragment.viewModel.shareItems(
                                    fragment.pending.items.map { item -> item.path },
                                    fragment.viewModel.shareSource
                                )
                            }
                        }
                        PasswordAction.OPEN -> {
                            fragment.pending.item?.let { item ->
                                fragment.openDocument(item)
                            }
                        }
                        else -> {}
                    }
                }
            }
            15 -> {
                t?.let {
                    // The list must not be empty, because first() below throws
                    // NoSuchElementException on an empty list.
                    val screenshots = it as List<Screenshot>

                    fragment.context?.apply {
                        fragment.binding?.screenshotSuggestionView?.visibility = View.VISIBLE
                        // The count is passed both as the quantity and as the format argument. For
                        // example, 3 screenshots selects the plural form for 3 and also formats
                        // the number 3.
                        val title = fragment.resources.getQuantityString(
                            R.plurals.new_screenshots,
                            screenshots.size,
                            screenshots.size
                        )
                        fragment.binding?.newScreenshotsTitle?.text = title

                        // Only the first screenshot's URI is loaded as the preview image, and only
                        // if the image view exists.
                        fragment.binding?.screenshotImage?.let { imageView ->
                            val request = (Glide.with(this) as AppRequestManager)
                                .load(Uri.parse(screenshots.first().uri))
                            (request.package__2(
                                com.bumptech.glide.load.resource.bitmap.n_2.for_,
                                com.bumptech.glide.load.resource.bitmap.i_2()
                            ) as AppRequestBuilder<*>)
                                .into(imageView)
                        }

                        // The assistant is told about the whole shown list after the suggestion
                        // views are filled.
                        fragment.screenshotAssistant.onRequestAssistantShowed(screenshots)
                    }
                }
            }
            16 -> {
                t?.let {
                    (fragment.activity as? NavigatorActivity)?.let { activity ->
                        androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_turnOfAssistant, activity)
                    }
                }
            }
            17 -> {
                t?.let {
                    // The payload must be an AdapterItem. It is wrapped with the fragment and
                    // posted to the RecyclerView's message queue instead of being run inline.
                    fragment.binding?.recyclerView?.post(o0(fragment, it as AdapterItem, 8))
                }
            }
            18 -> {
                t?.let {
                    fragment.updateEmptyState()
                }
            }
            19 -> {
                t?.let {
                    // The payload is the new folder's name, passed straight to the view model.
                    fragment.viewModel.createFolder(it as String)
                }
            }
            20 -> {
                t?.let {
                    // Removes exactly the given items from the adapter without a full reload.
                    fragment.adapter.removeItems(it as List<LibraryItem>)
                }
            }
            21 -> {
                t?.let {
                    // Any non-null payload triggers a full adapter rebind.
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            22 -> {
                t?.let {
                    // Views are set up for the mode being entered first, then the mode being left
                    // does its cleanup, and finally the touch helper is reattached or detached.
                    val event = it as ModeChange
                    val adapter = fragment.adapter

                    when (event.to) {
                        Library.Mode.NORMAL -> {
                            fragment.showFolderContent()
                            // NORMAL makes the empty-folder layout the RecyclerView's empty view
                            // and hides the empty-search layout.
                            fragment.binding?.emptyFolderBinding?.rootView?.let {
                                fragment.binding?.recyclerView?.setEmptyView(it)
                            }
                            fragment.binding?.emptySearchBinding?.rootView?.visibility = View.GONE
                            fragment.updateToolbar(true)
                        }
                        Library.Mode.SEARCH -> {
                            // Entering search removes the adapter item at position 0 and hides the
                            // motion layout, the new-file button and the camera menu.
                            adapter.removeItem(0)

                            fragment.binding?.rootMotionLayout?.visibility = View.GONE
                            fragment.binding?.newFileButton?.visibility = View.GONE
                            fragment.binding?.cameraMenuFab?.visibility = View.GONE

                            // In search, the empty-search layout becomes the empty view, the
                            // empty-folder layout is hidden, and the app bar collapses.
                            fragment.binding?.emptySearchBinding?.rootView?.let {
                                fragment.binding?.recyclerView?.setEmptyView(it)
                            }
                            fragment.binding?.emptyFolderBinding?.rootView?.visibility = View.GONE
                            fragment.binding?.appBarBinding?.rootLayout?.setExpanded(false)

                            fragment.updateToolbar(false)
                        }
                        Library.Mode.SELECTION -> {
                            // SELECTION hides the same three controls as SEARCH but leaves the
                            // empty views and the app bar as they are.
                            fragment.binding?.rootMotionLayout?.visibility = View.GONE
                            fragment.binding?.newFileButton?.visibility = View.GONE
                            fragment.binding?.cameraMenuFab?.visibility = View.GONE

                            fragment.updateToolbar(true)
                        }
                        else -> {
                        }
                    }

                    when (event.from) {
                        Library.Mode.SEARCH -> {
                            // Leaving SEARCH reloads the library; leaving SELECTION only refreshes
                            // the items held by the selection helper.
                            fragment.refreshLibrary()
                        }
                        Library.Mode.SELECTION -> {
                            adapter.selectionHelper.refreshItems()
                        }
                        else -> {
                        }
                    }

                    // The touch helper gets no RecyclerView in SEARCH mode and the list in every
                    // other mode.
                    fragment.itemTouchHelper.setRecyclerView(
                        if (event.to == Library.Mode.SEARCH) null else fragment.binding?.recyclerView
                    )
                }
            }
            23 -> {
                t?.let {
                    // The payload is a string resource id; any Number is accepted and converted to
                    // Int, so a fractional value is truncated.
                    val message = (it as Number).toInt()
                    fragment.context?.let { context ->
                        kotlinx.coroutines.c0.switch_(context, message, 0)
                    }
                }
            }
            24 -> {
                t?.let {
                    val doc = it as SharableDoc
                    // sharableDocs is cleared first so that it holds only the document being
                    // shared.
                    fragment.sharableDocs.clear()
                    fragment.sharableDocs.add(doc)
                    // This is a hard cast: a detached fragment (null activity) or a host that is
                    // not a NavigatorActivity throws here.
                    val activity = fragment.activity as NavigatorActivity
                    fragment.analytics
                    activity
                            .navigateSafely(
                                ActionExportSingleShareSheetFragment(
                                    doc,
                                    fragment.viewModel.shareSource,
                                    false
                                )
                            )
                }
            }
            25 -> {
                t?.let {
                    val docs = it as List<SharableDoc>
                    fragment.sharableDocs.clear()
                    // The multi-document share replaces sharableDocs with the whole list, then
                    // passes the same documents as an array to the share sheet.
                    fragment.sharableDocs.addAll(docs)
                    // As in code 24, a null or non-NavigatorActivity host throws at this cast.
                    val activity = fragment.activity as NavigatorActivity
                    fragment.analytics
                    activity
                            .navigateSafely(
                                ActionExportMultiShareSheetFragment(
                                    docs.toTypedArray(),
                                    fragment.viewModel.shareSource
                                )
                            )
                }
            }
            // The payload is the PremiumSource that is handed to the premium launcher.
            26 -> t?.let { fragment.premiumLauncher.showPremium(it as PremiumSource) }
            27 -> t?.let {
                val item = it as LibraryItem
                (fragment.activity as? NavigatorActivity)?.let { activity ->
                    val initValue = requireNotNull(item.key)
                    // Only DocumentItem is renamed as RenameFileType.Doc; a folder or any other
                    // item is sent as RenameFileType.Folder.
                    activity.navigateSafely(
                        ActionRenameDialogFragment(
                            RenameSource.Library,
                            RenameAction.Rename,
                            if (item is DocumentItem) RenameFileType.Doc else RenameFileType.Folder,
                            initValue,
                            false
                        )
                    )
                }
            }
            28 -> {
                t?.let {
                    val item = t as DocumentItem
                    // A new document is passed to pending.handleRequest with UNBLOCK. An existing
                    // one opens password creation for its document path, and only when the context
                    // is a NavigatorActivity.
                    if (item.isNew) {
                        fragment.pending.handleRequest(item, PasswordAction.UNBLOCK)
                    } else {
                        (fragment.context as? NavigatorActivity)?.navigateSafely(
                            ActionCreatePassword(item.document.path)
                        )
                    }
                }
            }
            else -> {
                t?.let {
                    // This is the fallback for every unmapped code: the payload must be a
                    // ScreenshotPair, and its screenshot is shown at its index.
                    fragment.showScreenshot((it as ScreenshotPair).screenshot, it.index)
                }
            }
        }
    }
}
