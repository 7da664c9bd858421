/*
 * Shares one library document. An unsecured document goes straight to shareItems on the library
 * view model. A secured one goes through the password view model with an EXPORT action, and the
 * Library share source is stored on the library view model first.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.password.PasswordAction
import com.google.mlkit.vision.common.internal.c_2

internal class DocumentRendererShareFunction(private val receiver: LibraryFragment) : (DocumentLibrary) -> Unit {
  override fun invoke(item: DocumentLibrary) {
    receiver.binding?.appBarBinding?.toolbarEditText?.let { c_2.hideKeyboard(it) }
    val path = item.path
    if (!item.isSecured) {
      val shareItems = listOf(item)
      receiver.libraryViewModel.shareItems(shareItems, ShareMethodSource.Library)
    } else {
      receiver.libraryViewModel.shareMethodSource = ShareMethodSource.Library
      val items = listOf(item)
      receiver.passwordViewModel.onRequestPasswordAction(items, item, PasswordAction.EXPORT)
    }

    // The share event is tracked as soon as the tap is handled, before any password step finishes,
    // and records whether the path has pages.
    val hasPages = receiver.libraryViewModel.hasPages(path)
    AnalyticsManager.tracker.track(ShareLinkEvent(ShareMethodSource.Library, hasPages))
  }
}
