/*
 * Exposes the view model's indexed selected page URIs as a no-argument supplier that returns the
 * model's linked list as it comes.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.util.LinkedList

internal class DefaultIndexedSelectedPageUrlsProvider(
	private val model: DocumentExportViewModel,
) : () -> LinkedList<IndexedPageUri> {

	override fun invoke(): LinkedList<IndexedPageUri> {
		// This is the same model call that ExportSelectedPageUrisProvider makes.
		return model.provideIndexedSelectedPageUrls()
	}
}
