/*
 * Deletes one item chosen from the library's more-options menu. It counts secured documents in the
 * item, or in the folder's docs. With none it deletes directly. Otherwise it stores the
 * MoreOptionsOnLibrary method on the password view model, then requests a password for a one-item
 * list.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.password.PasswordAction

private class ObserveViewModelDeleteFunction(private val receiver: LibraryFragment) : (LibraryItem) -> Unit {
  override fun invoke(d: LibraryItem) {
    var secured = 0
    // Holds the last secured document found. For a folder with secured docs A then B, B is passed
    // to requestPassword.
    var lastSecured: DocumentLibrary? = null

    if (d is FolderLibrary) {
      for (doc in d.docs) {
        if (doc.isSecured) {
          secured++
          lastSecured = doc
        }
      }
    }
    if (d is DocumentLibrary) {
      if (d.isSecured) {
        secured++
        lastSecured = d
      }
    }
    if (0 == secured) {
      receiver.deleteDocFiles(listOf(d), DocumentDeletedEvent.Method.MoreOptionsOnLibrary)
    }
    else {
      receiver.passwordViewModel.method = DocumentDeletedEvent.Method.MoreOptionsOnLibrary
      receiver.passwordViewModel.requestPassword(listOf(d), lastSecured, PasswordAction.DELETE)
    }
  }
}
