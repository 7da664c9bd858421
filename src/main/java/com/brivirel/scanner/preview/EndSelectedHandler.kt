/*
 * Forwards the end-of-selection empty flag to the view model's onEndSelected.
 */
package com.brivirel.scanner.preview

private class EndSelectedHandler(private val model: DocumentPreviewViewModel) : (Boolean) -> Unit {

    override fun invoke(isEmpty: Boolean) {
        model.onEndSelected(isEmpty)
    }
}
