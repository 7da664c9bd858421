/*
 * Handles taps in the folder more-options sheet: index 0 shares, 1 renames, and any other value
 * deletes the item held in the shared view model's importEventSource. For folders, share and
 * delete first count the secured documents inside. With none, the action runs directly; with
 * exactly one, the folder goes through the password check with that document; with more than one,
 * an alert screen is shown instead. Items that are not folders skip the count and are shared or
 * deleted at once.
 */
package com.brivirel.scanner.library.dialog

import android.view.View
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.password.SecondProtectedDocAlertEvent
import com.brivirel.scanner.analytics.event.password.SecondProtectedDocSelectedAlertAppearsEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.password.PasswordAction
import java.util.Collections

class FolderMoreClickListener(
    private val fragment: FolderMoreDialogFragment,
    private val index: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.dismiss()
                val item = fragment.viewModel.importEventSource.value
                item?.let { libraryItem ->
                    if (libraryItem is FolderLibrary) {
                        // Entries that are not documents, and unsecured documents, are dropped.
                        // For example, docs of secured A, plain B and secured C give a size of 2,
                        // which takes the alert branch.
                        val docsSecured = libraryItem.docs.filter { (it as? DocumentLibrary)?.isSecured == true }
                        when (docsSecured.size) {
                            1 -> {
                                // The whole folder is the item to export, while its one secured
                                // document is the one whose password is asked for.
                                fragment.checkPasswordViewModel.onRequestPasswordAction(
                                    Collections.singletonList(libraryItem),
                                    docsSecured.first() as DocumentLibrary,
                                    PasswordAction.EXPORT
                                )
                            }
                            0 -> {
                                fragment.viewModel.shareItem(libraryItem)
                            }
                            else -> {
                                AnalyticsManager.tracker.track(
                                    SecondProtectedDocAlertEvent(
                                        SecondProtectedDocSelectedAlertAppearsEvent.Element.Folder
                                    )
                                )
                                (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledFolderDialogFragment)
                            }
                        }
                    } else {
                        fragment.viewModel.shareItem(libraryItem)
                    }
                }
                // Tracked after every share tap, even when no item was set or the alert was shown.
                // Unlike the document sheet, it passes null for the page flag.
                val event = ShareLinkEvent(ShareMethodSource.MoreOptionsOnLibrary, null)
                AnalyticsManager.tracker.track(event)
            }
            1 -> {
                fragment.dismiss()
                fragment.viewModel.importEventSource.value?.let {
                    fragment.viewModel.renameItem(it)
                }
            }
            else -> {
                fragment.dismiss()
                fragment.viewModel.importEventSource.value?.let { item ->
                    if (item is FolderLibrary) {
                        val docsSecured = item.docs.filter { (it as? DocumentLibrary)?.isSecured == true }
                        when (docsSecured.size) {
                            1 -> {
                                fragment.checkPasswordViewModel.apply {
                                    // Set on the view model before the request is made, so it is
                                    // already in place when the delete password action is handled.
                                    documentDeletedMethod = DocumentDeletedEvent.Method.MoreOptionsOnLibrary
                                    onRequestPasswordAction(
                                        Collections.singletonList(item),
                                        docsSecured.first() as DocumentLibrary,
                                        PasswordAction.DELETE
                                    )
                                }
                            }
                            0 -> {
                                fragment.viewModel.requestDeleteItem(item)
                            }
                            else -> {
                                AnalyticsManager.tracker.track(
                                    SecondProtectedDocAlertEvent(
                                        SecondProtectedDocSelectedAlertAppearsEvent.Element.Folder
                                    )
                                )
                                (fragment.context as? NavigatorActivity)?.navigateTo(R.id.action_disabledFolderDialogFragment)
                            }
                        }
                    } else {
                        fragment.viewModel.requestDeleteItem(item)
                    }
                }
            }
        }
    }
}
