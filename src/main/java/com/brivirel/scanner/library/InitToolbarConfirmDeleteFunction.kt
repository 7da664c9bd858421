/*
 * Casts the held Fragment to LibraryFragment, then calls its confirmDeleteSelected.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment

private class InitToolbarConfirmDeleteFunction(private val receiver: Fragment) : () -> Unit {
  override fun invoke() {
    // receiver = libraryFragment

    (receiver as LibraryFragment).confirmDeleteSelected()
  }
}
