/*
 * No-argument callback that only calls onRecognizeError on the held view model.
 */
package com.brivirel.scanner.preview

internal class NotifyRecognizeError(private val model: DocumentPreviewViewModel) : () -> Unit {
    override fun invoke() {
        model.onRecognizeError()
    }
}
