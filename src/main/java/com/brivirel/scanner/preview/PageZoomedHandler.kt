/*
 * Forwards a no-argument zoom callback to the view model's onPageZoomed.
 */
package com.brivirel.scanner.preview

private class PageZoomedHandler(private val model: DocumentPreviewViewModel) : () -> Unit {

    override fun invoke() {
        model.onPageZoomed()
    }
}
