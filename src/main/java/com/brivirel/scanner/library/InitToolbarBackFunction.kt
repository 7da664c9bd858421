/*
 * Handles toolbar back. Outside default mode it calls onBackPressed. In default mode it navigates
 * up only when openFolderIfAny returns false.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.NavigatorActivity

private class InitToolbarBackFunction(private val receiver: LibraryFragment) : () -> Unit {
  override fun invoke() {
    // receiver = libraryFragment

    if (receiver.mode != Library.Mode.DEFAULT) {
      receiver.onBackPressed()
    }
    else {
      if (!receiver.openFolderIfAny()) {
        (receiver.context as NavigatorActivity).navigateUp()
      }
    }
  }
}
