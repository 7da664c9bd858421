/*
 * Clears the view model's promo image by setting its URI to null.
 */
package com.brivirel.scanner.export.singleFile

internal class PromoImageClearAction(
	private val model: DocumentExportViewModel,
) : () -> Unit {

	override fun invoke() {
		model.setPromoImageUri(null)
	}
}
