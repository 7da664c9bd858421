/*
 * Forwards a success flag and nullable page number to the view model's onRecognizeEarly.
 */
package com.brivirel.scanner.preview

internal class NotifyRecognizeEarly(private val model: DocumentPreviewViewModel) : (Boolean, Int?) -> Unit {
    override fun invoke(success: Boolean, pageNumber: Int?) {
        model.onRecognizeEarly(success, pageNumber)
    }
}
