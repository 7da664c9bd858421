/*
 * Wraps the view model as a no-argument function that returns its selected, limited pages as
 * indexed URIs.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.util.LinkedList

internal class IndexedSelectedPageUrlsProvider(
  private val model: DocumentExportViewModel
) : () -> LinkedList<IndexedPageUri> {
  override fun invoke(): LinkedList<IndexedPageUri> =
    model.provideIndexedSelectedLimitedPageUrls()
}
