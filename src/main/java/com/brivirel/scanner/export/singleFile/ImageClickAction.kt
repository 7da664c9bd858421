/*
 * Forwards a clicked image index, unchanged, to the view model's handler.
 */
package com.brivirel.scanner.export.singleFile

internal class ImageClickAction(
	private val model: DocumentExportViewModel,
) : (Int) -> Unit {

	override fun invoke(imageIndex: Int) {
		model.onImageClick(imageIndex)
	}
}
