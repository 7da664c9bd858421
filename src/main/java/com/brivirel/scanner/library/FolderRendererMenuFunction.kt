/*
 * Runs when a folder row's menu is chosen. It passes the search field to c_2.hideKeyboard and
 * hands the folder path to onRequestFolder. Only when the context is a NavigatorActivity does it
 * give a_2.throw_ the folder-more action id.
 */
package com.brivirel.scanner.library

import androidx.privacysandbox.ads.adservices.adid.a_2
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.google.mlkit.vision.common.internal.c_2

private class FolderRendererMenuFunction(private val receiver: LibraryFragment) : (FolderLibrary) -> Unit {
  override fun invoke(folder: FolderLibrary) {
    receiver.binding?.appBarBinding?.searchEditText?.let { c_2.hideKeyboard(it) }
    val path = folder.path
    receiver.libraryViewModel.onRequestFolder(path)
    (receiver.context as? NavigatorActivity)?.let {
      a_2.throw_(R.id.action_folderMoreDialog, it)
    }
  }
}
