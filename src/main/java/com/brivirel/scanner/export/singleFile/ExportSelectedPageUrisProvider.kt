/*
 * Supplies the view model's indexed selected page URIs as a no-argument function, the same call
 * DefaultIndexedSelectedPageUrlsProvider makes.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.util.LinkedList

internal class ExportSelectedPageUrisProvider(
	private val model: DocumentExportViewModel,
) : () -> LinkedList<IndexedPageUri> {

	override fun invoke(): LinkedList<IndexedPageUri> {
		return model.provideIndexedSelectedPageUrls()
	}
}
