/*
 * Supplies the view model's indexed URIs for all pages as a no-argument function returning the
 * model's linked list.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.util.LinkedList

internal class ExportAllPageUrisProvider(
	private val model: DocumentExportViewModel,
) : () -> LinkedList<IndexedPageUri> {

	override fun invoke(): LinkedList<IndexedPageUri> {
		return model.provideIndexedAllPageUrls()
	}
}
