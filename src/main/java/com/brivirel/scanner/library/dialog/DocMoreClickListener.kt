/*
 * Handles taps in the document more-options sheet. The index given at construction picks share,
 * rename, protect or delete. Each branch closes the sheet, then acts on the item held in the
 * shared view model's importEventSource. Secured documents go through the password view model
 * instead of being shared directly.
 */
package com.brivirel.scanner.library.dialog

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.password.PasswordAction
import java.util.Collections

/**
 * DocMoreDialogFragment fixes index per button: 0 share, 1 rename, 2 protect, and any other value
 * reaches the delete branch.
 */
class DocMoreClickListener(private val fragment: DocMoreDialogFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.dismiss()
                // A null value means no item is set, so the tap only closes the sheet.
                val item = fragment.viewModel.importEventSource.value
                item?.let { libraryItem ->
                    if (libraryItem is DocumentLibrary) {
                        if (!libraryItem.isSecured) {
                            fragment.viewModel.shareItem(libraryItem)
                        } else {
                            // For a secured document the export waits on the password check, which
                            // receives both the single-item list and the document itself.
                            fragment.checkPasswordViewModel.onRequestPasswordAction(
                                Collections.singletonList(libraryItem),
                                libraryItem,
                                PasswordAction.EXPORT
                            )
                        }
                        // This event is tracked for documents whether they were shared directly or
                        // sent to the password check, while non-document items are shared without
                        // it.
                        val hasPages = fragment.viewModel.hasPages(libraryItem.path)
                        val event =
                            ShareLinkEvent(ShareMethodSource.MoreOptionsOnLibrary, hasPages)
                        AnalyticsManager.tracker.track(event)
                    } else {
                        fragment.viewModel.shareItem(libraryItem)
                    }
                }
            }
            1 -> {
                fragment.dismiss()
                fragment.viewModel.importEventSource.value?.let {
                    fragment.viewModel.renameItem(it)
                }
            }
            2 -> {
                fragment.dismiss()
                fragment.viewModel.importEventSource.value?.let {
                    // Only documents can be protected, so for any other item type this tap just
                    // closes the sheet.
                    if (it is DocumentLibrary) {
                        fragment.viewModel.protectDocument(it)
                    }
                }
            }
            else -> {
                fragment.dismiss()
                val item = fragment.viewModel.importEventSource.value
                item?.let { libraryItem ->
                    fragment.viewModel.requestDeleteItem(libraryItem)
                }
            }
        }
    }
}
