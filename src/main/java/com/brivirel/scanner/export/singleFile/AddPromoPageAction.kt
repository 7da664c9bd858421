/*
 * Wraps the view model's promo-page launch as a no-argument callback.
 */
package com.brivirel.scanner.export.singleFile

internal class AddPromoPageAction(
	private val model: DocumentExportViewModel,
) : () -> Unit {

	override fun invoke() {
		model.launchPromoPageSpot()
	}
}
