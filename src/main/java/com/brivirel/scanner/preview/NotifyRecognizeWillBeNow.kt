/*
 * No-argument callback that only calls onRecognizeWilBeNow on the held view model.
 */
package com.brivirel.scanner.preview

internal class NotifyRecognizeWillBeNow(private val model: DocumentPreviewViewModel) : () -> Unit {
    override fun invoke() {
        model.onRecognizeWilBeNow()
    }
}
