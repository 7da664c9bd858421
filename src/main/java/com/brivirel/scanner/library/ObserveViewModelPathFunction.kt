/*
 * Opens the document at the received path via openDocument, passing true as the second argument.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.documents.entities.Path

private class ObserveViewModelPathFunction(private val fragment: LibraryFragment) : (Path) -> Unit {
  override fun invoke(path: Path) {
    fragment.openDocument(path, true)
  }
}
