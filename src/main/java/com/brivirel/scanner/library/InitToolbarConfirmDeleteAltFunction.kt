/*
 * Forwards the toolbar delete confirmation to confirmDeleteSelected.
 */
package com.brivirel.scanner.library

private class InitToolbarConfirmDeleteAltFunction(private val receiver: LibraryFragment) : () -> Unit {
  override fun invoke() {
    // receiver = libraryFragment

    receiver.confirmDeleteSelected()
  }
}
