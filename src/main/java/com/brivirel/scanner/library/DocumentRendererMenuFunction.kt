/*
 * Runs when a document row's menu is chosen. It passes the search field to c_2.hideKeyboard and
 * hands the document's path to onRequestDocument. Only when the context is a NavigatorActivity
 * does it give a_2.throw_ the document-more action id.
 */
package com.brivirel.scanner.library

import androidx.privacysandbox.ads.adservices.adid.a_2
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.google.mlkit.vision.common.internal.c_2

private class DocumentRendererMenuFunction(private val receiver: LibraryFragment) : (DocumentLibrary) -> Unit {
  override fun invoke(item: DocumentLibrary) {
    receiver.binding?.appBarBinding?.searchEditText?.let { c_2.hideKeyboard(it) }
    val path = item.path
    receiver.libraryViewModel.onRequestDocument(path)
    (receiver.context as? NavigatorActivity)?.let {
      a_2.throw_(R.id.action_docMoreDialog, it)
    }
  }
}
