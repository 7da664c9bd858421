/*
 * Writes the pages to a text file named after the document and then posts a result event; any
 * exception shows a generic error instead.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import unnamed.py

suspend fun saveImages(model: DocumentExportViewModel, indexedPageUriList: List<IndexedPageUri>) {
  try {
    model.writeTextFile(model.documentNameText, indexedPageUriList)
    model.pdfResultEvent.postValue(py.do__2(true))
  } catch (e: Exception) {
    model.showError(R.string.error_unknown)
  }
}
