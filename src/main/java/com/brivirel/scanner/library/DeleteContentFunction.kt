/*
 * Deletes every LibraryItem in the adapter's data source after a long tap, first counting secured
 * documents among them and inside any folders they include. With no secured documents it calls
 * deleteDocFiles at once. Otherwise it stores the long-tap method on the password view model, then
 * requests a password for the whole list.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.password.PasswordAction

private class DeleteContentFunction(private val receiver: LibraryFragment) : () -> Unit {
  override fun invoke() {
    val selection: List<LibraryItem> = receiver.libraryAdapter.dataSource.items()
      .filterIsInstance<LibraryItem>()

    // Secured documents need the password before they can be deleted
    var secured = 0
    // Only the last secured document found is kept. If a folder holds secured docs A then B, B is
    // the one passed to requestPassword.
    var lastSecured: DocumentLibrary? = null
    for (item: LibraryItem in selection) {
      if (item is FolderLibrary) {
        for (doc in item.docs) {
          if (doc.isSecured) {
            secured++
            lastSecured = doc
          }
        }
      }
      if (item is DocumentLibrary) {
        if (item.isSecured) {
          secured++
          lastSecured = item
        }
      }
    }
    if (0 == secured) {
      receiver.deleteDocFiles(selection, DocumentDeletedEvent.Method.LongTapOnLibrary)
    }
    else {
      receiver.passwordViewModel.method = DocumentDeletedEvent.Method.LongTapOnLibrary
      receiver.passwordViewModel.requestPassword(selection, lastSecured, PasswordAction.DELETE)
    }
  }
}
