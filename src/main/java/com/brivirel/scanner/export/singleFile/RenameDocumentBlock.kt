/*
 * Renames the document and posts a refresh only when j45.do__2 yields a non-empty result for the
 * name, otherwise it shows an empty-name error.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.app.R
import unnamed.df2
import unnamed.j45

suspend fun renameDocument(name: String, model: DocumentExportViewModel) {
  if (j45.do__2(name).isNotEmpty()) {
    // The rename is skipped when df2.if__2 holds for the new and current names, but the refresh is
    // still posted.
    if (!df2.if__2(name, model.documentNameText)) {
      model.documentNavigator.rename(model.documentPath, name)
    }
    model.refreshEvent.postValue(Unit)
  } else {
    model.showError(R.string.error_document_name_empty)
  }
}
